/*
 * Top-level container for one electronic document: a branch code and branch type, plus references
 * to the transaction header, item list, totals and several optional sections. The two string
 * setters normalize their input through Utils.verificarNullEspacioToUpperTrim, so the getters
 * return that normalized form rather than the raw argument. The nested beans carry no annotations
 * or @Valid here, so validating this object checks only the two string fields, and any section may
 * be null.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lanveTec.utilidades.Utils;
import lanveTec.validation.MyStringLengthAttribute;

public class DocumentoElectronico implements Serializable {

	
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^[a-zA-Z0-9]*$", message = "El campo es invalido")
	@Size(min = 4, max = 4, message = "La longitud del campo no cumple con el rango permitido.")
	private String codigoSucursalEmisor = "";
	
	@MyStringLengthAttribute(min = 1, max = 1, message = "La longitud del campo no cumple con el rango permitido.")
	private String tipoSucursal = "";
	
	private DatosTransaccion datosTransaccion;
	
	private ListaItems listaItems;
	
	private TotalesSubTotales totalesSubTotales;
	
	private PedidoComercialGlobal pedidoComercialGlobal;
	
	private InfoLogistica infoLogistica;
	
	private InfoEntrega infoEntrega;

	private UsoPosterior usoPosterior;

	public String getCodigoSucursalEmisor() {
		return codigoSucursalEmisor;
	}

	public void setCodigoSucursalEmisor(String codigoSucursalEmisor) {
		this.codigoSucursalEmisor = Utils.verificarNullEspacioToUpperTrim(codigoSucursalEmisor);
	}

	public String getTipoSucursal() {
		return tipoSucursal;
	}

	public void setTipoSucursal(String tipoSucursal) {
		this.tipoSucursal = Utils.verificarNullEspacioToUpperTrim(tipoSucursal);
	}

	public DatosTransaccion getDatosTransaccion() {
		return datosTransaccion;
	}

	public void setDatosTransaccion(DatosTransaccion datosTransaccion) {
		this.datosTransaccion = datosTransaccion;
	}

	public ListaItems getListaItems() {
		return listaItems;
	}

	public void setListaItems(ListaItems listaItems) {
		this.listaItems = listaItems;
	}

	public TotalesSubTotales getTotalesSubTotales() {
		return totalesSubTotales;
	}

	public void setTotalesSubTotales(TotalesSubTotales totalesSubTotales) {
		this.totalesSubTotales = totalesSubTotales;
	}

	public PedidoComercialGlobal getPedidoComercialGlobal() {
		return pedidoComercialGlobal;
	}

	public void setPedidoComercialGlobal(PedidoComercialGlobal pedidoComercialGlobal) {
		this.pedidoComercialGlobal = pedidoComercialGlobal;
	}

	public InfoLogistica getInfoLogistica() {
		return infoLogistica;
	}

	public void setInfoLogistica(InfoLogistica infoLogistica) {
		this.infoLogistica = infoLogistica;
	}

	public InfoEntrega getInfoEntrega() {
		return infoEntrega;
	}

	public void setInfoEntrega(InfoEntrega infoEntrega) {
		this.infoEntrega = infoEntrega;
	}

	public UsoPosterior getUsoPosterior() {
		return usoPosterior;
	}

	public void setUsoPosterior(UsoPosterior usoPosterior) {
		this.usoPosterior = usoPosterior;
	}
	
	
	
}
