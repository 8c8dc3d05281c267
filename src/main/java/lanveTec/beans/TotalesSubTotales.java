/*
 * Carries a document's totals as decimal strings, together with its payment, discount and
 * retention sub-objects, and puts Bean Validation constraints on the scalar fields. Most amount
 * patterns accept either a blank string or digits with a dot and fixed decimals, because each
 * pattern's first alternative matches whitespace only. The constructor sets every constrained
 * field and both flags to empty strings. Fields marked @Size(min = 1) therefore fail validation
 * until a caller assigns them, and the object-typed fields stay null until set.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Nothing here derives one total from another; each value is stored exactly as set, so any
 * agreement between, for example, totalFactura, totalValorRecibido and vuelto depends on whoever
 * fills the object.
 */
public class TotalesSubTotales implements Serializable{
	
	/**
     * Total del precio neto
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String totalPrecioNeto;
    
    /**
     * Total de ITBMS. Se permite un maximo de hasta 6 decimales
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String totalITBMS;
    
    /**
     * Total de impuesto selectivo al consumo. Se permite un maximo de hasta 6 decimales
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String totalISC;

    /**
     * Monto neto total sujeto a impuestos
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String totalMontoGravado;

    /**
     * Total de descuentos globales o rebajas que apliquen al documento
     */  
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String totalDescuento;
    
	/**
	 * Total de acarreo cobrado
	 */   
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 10, message = "La longitud del campo no cumple con el rango permitido.")
    private String totalAcarreoCobrado;
    
	/**
	 * Valor del seguro cobrado
	 */   
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String valorSeguroCobrado;
    
    /**
	 * Valor total de la factura
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String totalFactura = "";

	/**
	 * Monto total recibido
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String totalValorRecibido;
    
	/**
	 * Vuelto retornado cuando el totalValorRecibido supera el totalFactura
	 */
	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String vuelto;
    
    /**
     * Valores permitidos: 1, 2 o 3
     */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2|3)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String tiempoPago;
	
    /**
     * Total de items del documento
     */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
    @Size(min = 1, max = 14, message = "La longitud del campo no cumple con el rango permitido.")
	private String nroItems;

	/**
	 * Total neto de todos los items
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
	@Size(min = 1, max = 14, message = "La longitud del campo no cumple con el rango permitido.")
	private String totalTodosItems;
	
	private ListaDescBonificacion listaDescBonificacion;
	private ListaFormaPago listaFormaPago;
	private String totalFormaPago;
	private Retencion retencion;
	private ListaPagoPlazo listaPagoPlazo;
	
	/**
	 * Indica si los items de este documento incluyen cargos por acarreo
	 */
	private String hayAcarreoItem_;
	
	/**
	 * Indica si los items de este documento incluyen cargos por seguro
	 */
	private String haySeguroItem_;
	
	public TotalesSubTotales() {
		// Empty satisfies the blank alternative of @Pattern but not @Size(min = 1), so this total
		// must be set before validation, e.g. "125.50" (3 digits, a dot and 2 decimals).
		this.totalPrecioNeto = "";
		// totalITBMS and totalISC allow 2 to 6 decimals: "7.875" matches and "7.8" does not; 11
		// integer digits plus 6 decimals make 18 characters, one past the 17 limit.
		this.totalITBMS = "";
		// totalISC has @Size(min = 0), so unlike totalITBMS it may stay empty.
		this.totalISC = "";
		this.totalMontoGravado = "";
		// totalDescuento, totalAcarreoCobrado, valorSeguroCobrado and vuelto have no @NotNull and
		// a minimum size of 0, so both this empty default and null pass.
		this.totalDescuento = "";
		// totalAcarreoCobrado's @Size caps it at 10 characters, tighter than its pattern:
		// "1234567.89" passes, while "12345678.90" has 11 characters and fails.
		this.totalAcarreoCobrado = "";
		this.valorSeguroCobrado = "";
		this.totalFactura = "";
		this.totalValorRecibido = "";
		this.vuelto = "";
		// tiempoPago has no blank alternative; only "1", "2" or "3" are valid, so this empty
		// default fails both @Pattern and @Size until set.
		this.tiempoPago = "";
		// nroItems takes 1 to 14 digits, e.g. "3"; a string of one or more spaces also passes both
		// @Pattern and @Size.
		this.nroItems = "";
		// totalTodosItems is capped at 14 characters, the longest value its pattern matches: 11
		// digits, a dot and 2 decimals.
		this.totalTodosItems = "";
		// The two flags have no constraints, so any string, including this empty default, passes
		// validation.
		this.hayAcarreoItem_ = "";
		this.haySeguroItem_ = "";
	}
	

	public String getTotalPrecioNeto() {
		return totalPrecioNeto;
	}


	public void setTotalPrecioNeto(String totalPrecioNeto) {
		this.totalPrecioNeto = totalPrecioNeto;
	}


	public String getTotalITBMS() {
		return totalITBMS;
	}


	public void setTotalITBMS(String totalITBMS) {
		this.totalITBMS = totalITBMS;
	}


	public String getTotalISC() {
		return totalISC;
	}


	public void setTotalISC(String totalISC) {
		this.totalISC = totalISC;
	}


	public String getTotalMontoGravado() {
		return totalMontoGravado;
	}


	public void setTotalMontoGravado(String totalMontoGravado) {
		this.totalMontoGravado = totalMontoGravado;
	}


	public String getTotalDescuento() {
		return totalDescuento;
	}


	public void setTotalDescuento(String totalDescuento) {
		this.totalDescuento = totalDescuento;
	}


	public String getTotalAcarreoCobrado() {
		return totalAcarreoCobrado;
	}


	public void setTotalAcarreoCobrado(String totalAcarreoCobrado) {
		this.totalAcarreoCobrado = totalAcarreoCobrado;
	}


	public String getValorSeguroCobrado() {
		return valorSeguroCobrado;
	}


	public void setValorSeguroCobrado(String valorSeguroCobrado) {
		this.valorSeguroCobrado = valorSeguroCobrado;
	}


	public String getTotalFactura() {
		return totalFactura;
	}


	public void setTotalFactura(String totalFactura) {
		this.totalFactura = totalFactura;
	}


	public String getTotalValorRecibido() {
		return totalValorRecibido;
	}


	public void setTotalValorRecibido(String totalValorRecibido) {
		this.totalValorRecibido = totalValorRecibido;
	}


	public String getVuelto() {
		return vuelto;
	}


	public void setVuelto(String vuelto) {
		this.vuelto = vuelto;
	}


	public String getTiempoPago() {
		return tiempoPago;
	}


	public void setTiempoPago(String tiempoPago) {
		this.tiempoPago = tiempoPago;
	}


	public String getNroItems() {
		return nroItems;
	}


	public void setNroItems(String nroItems) {
		this.nroItems = nroItems;
	}


	public String getTotalTodosItems() {
		return totalTodosItems;
	}


	public void setTotalTodosItems(String totalTodosItems) {
		this.totalTodosItems = totalTodosItems;
	}


	public ListaDescBonificacion getListaDescBonificacion() {
		return listaDescBonificacion;
	}


	public void setListaDescBonificacion(ListaDescBonificacion listaDescBonificacion) {
		this.listaDescBonificacion = listaDescBonificacion;
	}


	public ListaFormaPago getListaFormaPago() {
		return listaFormaPago;
	}


	public void setListaFormaPago(ListaFormaPago listaFormaPago) {
		this.listaFormaPago = listaFormaPago;
	}


	/**
	 * Returns null until setRetencion is called, since the constructor does not assign this field.
	 */
	public Retencion getRetencion() {
		return retencion;
	}


	public void setRetencion(Retencion retencion) {
		this.retencion = retencion;
	}


	public ListaPagoPlazo getListaPagoPlazo() {
		return listaPagoPlazo;
	}


	public void setListaPagoPlazo(ListaPagoPlazo listaPagoPlazo) {
		this.listaPagoPlazo = listaPagoPlazo;
	}


	/**
	 * Unlike the other string totals, totalFormaPago is never initialized and is null until set.
	 */
	public String getTotalFormaPago() {
		return totalFormaPago;
	}


	public void setTotalFormaPago(String totalFormaPago) {
		this.totalFormaPago = totalFormaPago;
	}


	public String getHayAcarreoItem_() {
		return hayAcarreoItem_;
	}


	public void setHayAcarreoItem_(String hayAcarreoItem_) {
		this.hayAcarreoItem_ = hayAcarreoItem_;
	}


	public String getHaySeguroItem_() {
		return haySeguroItem_;
	}


	public void setHaySeguroItem_(String haySeguroItem_) {
		this.haySeguroItem_ = haySeguroItem_;
	}
	
}
