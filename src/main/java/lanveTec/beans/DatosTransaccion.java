/*
 * Carries one transaction's header data as strings that are checked by Bean Validation annotations
 * on the fields and by the custom MyStringLengthAttribute constraint. A few setters normalize
 * their input before storing it. setTipoEmision, setFechaInicioContingencia, setFormatoCAFE and
 * setEntregaCAFE pass it through Utils.verificarNullEspacioTrim, and setNumeroDocumentoFiscal also
 * left-pads it. All other setters store their argument unchanged. Most fields start as "", and
 * their patterns reject an empty string, so validation fails until the caller sets a valid value.
 * Nested beans are held by reference and carry no @Valid, so a validator run on this bean checks
 * only that cliente is non-null.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

import lanveTec.utilidades.Utils;
import lanveTec.validation.MyStringLengthAttribute;

public class DatosTransaccion implements Serializable {
	
	/**
	 * Public, unlike the other fields, so it can be written without the trimming setter; the ""
	 * default fails the pattern until a code from 01 to 04 is set.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(01|02|03|04)$", message = "El campo es invalido")
	@Size(min = 2, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
	public String tipoEmision = "";
	
	/**
	 * The trailing "|$" is a top-level alternative, so an empty string matches as well as a full
	 * timestamp: a 19xx or 20xx year, month, day, 'T', hh:mm:ss, a sign and an hh:mm offset. The
	 * class [+|-] also accepts '|'. At most 25 characters, which is the length with two-digit
	 * parts throughout.
	 */
	@Pattern(regexp = "^((19|20)\\d\\d)-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01])T([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9][+|-]([01]?[0-9]|2[0-3]):[0-5][0-9]|$", message = "(DatosTransacción)-El campo es invalido")
	@Size(max = 25, message = "(DatosTransacción)-La longitud del campo no cumple con el rango permitido.")	
	private String fechaInicioContingencia = "";
	
	/**
	 * Bounds are enforced by the custom annotation; the setter stores the raw value without
	 * trimming.
	 */
	@MyStringLengthAttribute(min = 1, max = 200, message = "(DatosTransacción)-La longitud del campo no cumple con el rango permitido.")
	private String motivoContingencia = "";
	
	@Pattern(regexp = "(01|02|03|04|05|06|07|08)", message = "El campo es invalido")
	@Size(min = 2, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoDocumento = "";
	
	/**
	 * Exactly ten digits, at least one of them non-zero, so the padded "0000000000" is rejected.
	 */
	@NotNull(message = "(DatosTransacción)-El campo es requerido")
	@Pattern(regexp = "^(?=.*[1-9].*)[0-9]{10}$", message = "(DatosTransacción)-El campo es invalido")
	@Size(max = 10, message = "(DatosTransacción)-La longitud del campo no cumple con el rango permitido.")	
	private String numeroDocumentoFiscal = "";
	
	/**
	 * Three digits, not all zero, for example "001"; its setter does not pad, so "1" fails.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^^(?=.*[1-9].*)[0-9]{3}$", message = "El campo es invalido")
	@Size(max = 3, message = "La longitud del campo no cumple con el rango permitido.")	
	private String puntoFacturacionFiscal = "";
	
	/**
	 * No constraints; any value, including null, passes validation.
	 */
	private String codigoSeguridad = "";
	
	/**
	 * Unlike the other timestamp fields there is no "|$" branch, so an empty value fails and a
	 * full timestamp is required.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^((19|20)\\d\\d)-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01])T([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9][+|-]([01]?[0-9]|2[0-3]):[0-5][0-9]$", message = "El campo es invalido")
	@Size(max = 25, message = "La longitud del campo no cumple con el rango permitido.")
	private String fechaEmision = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^((19|20)\\d\\d)-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01])T([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9][+|-]([01]?[0-9]|2[0-3]):[0-5][0-9]|$", message = "El campo es invalido")	
	@Size(max = 25, message = "La longitud del campo no cumple con el rango permitido.")
	private String fechaSalida = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(01|02|10|11|12|13|14|20|21)$", message = "El campo es invalido")
	@Size(min = 2, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
	private String naturalezaOperacion = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoOperacion = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String destinoOperacion;
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2|3)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String formatoCAFE = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2|3)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String entregaCAFE = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String envioContenedor = "";
	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(1|2|3|4)$", message = "El campo es invalido")
	@Size(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String procesoGeneracion = "";
	
	@Pattern(regexp = "^(?:1|2|3|4|)$", message = "El campo es invalido")
	@Size(min = 0, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoVenta = "";
	
	/**
	 * Free text limited to 5000 characters; an empty value is allowed.
	 */
	@Size(max = 5000, message = "La longitud del campo no cumple con el rango permitido.")
	private String informacionInteres = "";
	
	/**
	 * The only nested bean with a constraint; the constraints declared inside Cliente are not
	 * checked from here.
	 */
	@NotNull(message = "El campo es requerido")
	private Cliente cliente;
	
	/**
	 * Unannotated nested beans; null passes validation.
	 */
	private Emisor emisor;
	
	private DatosFacturaExportacion datosFacturaExportacion;
	
	
	private ListaDocsFiscalReferenciados listaDocsFiscalReferenciados;
	
	private ListaAutorizadosDescargaFEyEventos listaAutorizadosDescargaFEyEventos;


	public String getTipoEmision() {
		return tipoEmision;
	}

	/**
	 * Stores the result of Utils.verificarNullEspacioTrim, so the getter returns that normalized
	 * form rather than the raw argument.
	 */
	public void setTipoEmision(String tipoEmision) {
		this.tipoEmision = Utils.verificarNullEspacioTrim(tipoEmision);
	}

	public String getFechaInicioContingencia() {
		return fechaInicioContingencia;
	}

	public void setFechaInicioContingencia(String fechaInicioContingencia) {
		this.fechaInicioContingencia = Utils.verificarNullEspacioTrim(fechaInicioContingencia);
	}

	public String getMotivoContingencia() {
		return motivoContingencia;
	}

	public void setMotivoContingencia(String motivoContingencia) {
		this.motivoContingencia = motivoContingencia;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumentoFiscal() {
		return numeroDocumentoFiscal;
	}

	public void setNumeroDocumentoFiscal(String numeroDocumentoFiscal) {
		this.numeroDocumentoFiscal = StringUtils.leftPad(Utils.verificarNullEspacioTrim(numeroDocumentoFiscal),10,"0");
	}

	public String getPuntoFacturacionFiscal() {
		return puntoFacturacionFiscal;
	}

	/**
	 * Stored as given with no trimming or padding, so callers must supply all three digits.
	 */
	public void setPuntoFacturacionFiscal(String puntoFacturacionFiscal) {
		this.puntoFacturacionFiscal = puntoFacturacionFiscal;
	}

	public String getCodigoSeguridad() {
		return codigoSeguridad;
	}

	public void setCodigoSeguridad(String codigoSeguridad) {
		this.codigoSeguridad = codigoSeguridad;
	}

	public String getFechaEmision() {
		return fechaEmision;
	}

	public void setFechaEmision(String fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	public String getFechaSalida() {
		return fechaSalida;
	}

	public void setFechaSalida(String fechaSalida) {
		this.fechaSalida = fechaSalida;
	}

	public String getNaturalezaOperacion() {
		return naturalezaOperacion;
	}

	public void setNaturalezaOperacion(String naturalezaOperacion) {
		this.naturalezaOperacion = naturalezaOperacion;
	}

	public String getTipoOperacion() {
		return tipoOperacion;
	}

	public void setTipoOperacion(String tipoOperacion) {
		this.tipoOperacion = tipoOperacion;
	}

	public String getDestinoOperacion() {
		return destinoOperacion;
	}

	public void setDestinoOperacion(String destinoOperacion) {
		this.destinoOperacion = destinoOperacion;
	}

	public String getFormatoCAFE() {
		return formatoCAFE;
	}

	/**
	 * Normalized the same way as tipoEmision before it is checked against the 1, 2 or 3 pattern.
	 */
	public void setFormatoCAFE(String formatoCAFE) {
		this.formatoCAFE = Utils.verificarNullEspacioTrim(formatoCAFE);
	}

	public String getEntregaCAFE() {
		return entregaCAFE;
	}

	public void setEntregaCAFE(String entregaCAFE) {
		this.entregaCAFE = Utils.verificarNullEspacioTrim(entregaCAFE);
	}

	public String getEnvioContenedor() {
		return envioContenedor;
	}

	public void setEnvioContenedor(String envioContenedor) {
		this.envioContenedor = envioContenedor;
	}

	public String getProcesoGeneracion() {
		return procesoGeneracion;
	}

	public void setProcesoGeneracion(String procesoGeneracion) {
		this.procesoGeneracion = procesoGeneracion;
	}

	public String getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public String getInformacionInteres() {
		return informacionInteres;
	}

	public void setInformacionInteres(String informacionInteres) {
		this.informacionInteres = informacionInteres;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public Emisor getEmisor() {
		return emisor;
	}

	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}

	public DatosFacturaExportacion getDatosFacturaExportacion() {
		return datosFacturaExportacion;
	}

	public void setDatosFacturaExportacion(DatosFacturaExportacion datosFacturaExportacion) {
		this.datosFacturaExportacion = datosFacturaExportacion;
	}

	public ListaDocsFiscalReferenciados getListaDocsFiscalReferenciados() {
		return listaDocsFiscalReferenciados;
	}

	public void setListaDocsFiscalReferenciados(ListaDocsFiscalReferenciados listaDocsFiscalReferenciados) {
		this.listaDocsFiscalReferenciados = listaDocsFiscalReferenciados;
	}

	public ListaAutorizadosDescargaFEyEventos getListaAutorizadosDescargaFEyEventos() {
		return listaAutorizadosDescargaFEyEventos;
	}

	public void setListaAutorizadosDescargaFEyEventos(ListaAutorizadosDescargaFEyEventos listaAutorizadosDescargaFEyEventos) {
		this.listaAutorizadosDescargaFEyEventos = listaAutorizadosDescargaFEyEventos;
	}

	
	

}
