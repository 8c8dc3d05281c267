/*
 * Describes a previously issued fiscal document that another document refers to, by its date, its
 * issuer's name and either an electronic code or a paper or fiscal-printer invoice number. Only
 * the string fields carry constraints, and their setters store values unchanged.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lanveTec.validation.MyStringLengthAttribute;

public class DocFiscalReferenciado implements Serializable {
	
	private DatosEmisorDocReferenciado datosEmisorDocReferenciado;
	
	@NotNull(message = "El campo es requerido")
	@Size(max = 100, message = "La longitud del campo no cumple con el rango permitido.")
	private String razonSocialEmisorDocRefereciado = "";
	
	/**
	 * The "|$" branch accepts an empty string besides a full timestamp in the same format used by
	 * the transaction beans.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^((19|20)\\d\\d)-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01])T([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9][+|-]([01]?[0-9]|2[0-3]):[0-5][0-9]|$", message = "El campo es invalido")
	@Size(max = 25, message = "La longitud del campo no cumple con el rango permitido.")
	private String fechaEmisionDocFiscalReferenciado = "";	
	
	/**
	 * Matches "" or "FE" optionally followed by exactly 64 letters, digits, '-' or '|' characters,
	 * giving 66 in total. The custom annotation separately applies bounds of 64 to 66.
	 */
	@Pattern(regexp = "[F][E](([A|V|T|E|P|N|I]|[-]|[a-zA-Z0-9]){64})?|$", message = "El campo es invalido")
	@MyStringLengthAttribute(min = 64, max = 66, message = "La longitud del campo no cumple con el rango permitido.")
	private String cufeFEReferenciada = "";
	
	/**
	 * Letters, digits, space, '.', '_' and '-', up to 22 characters; "" is allowed.
	 */
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(max = 22, message = "La longitud del campo no cumple con el rango permitido.")	
	private String nroFacturaPapel = "" ;
	
	/**
	 * No constraints, so any value including null passes.
	 */
	private String nroFacturaImpFiscal = "";

	public DatosEmisorDocReferenciado getDatosEmisorDocReferenciado() {
		return datosEmisorDocReferenciado;
	}

	public void setDatosEmisorDocReferenciado(DatosEmisorDocReferenciado datosEmisorDocReferenciado) {
		this.datosEmisorDocReferenciado = datosEmisorDocReferenciado;
	}

	public String getRazonSocialEmisorDocRefereciado() {
		return razonSocialEmisorDocRefereciado;
	}

	public void setRazonSocialEmisorDocRefereciado(String razonSocialEmisorDocRefereciado) {
		this.razonSocialEmisorDocRefereciado = razonSocialEmisorDocRefereciado;
	}

	public String getFechaEmisionDocFiscalReferenciado() {
		return fechaEmisionDocFiscalReferenciado;
	}

	public void setFechaEmisionDocFiscalReferenciado(String fechaEmisionDocFiscalReferenciado) {
		this.fechaEmisionDocFiscalReferenciado = fechaEmisionDocFiscalReferenciado;
	}

	public String getCufeFEReferenciada() {
		return cufeFEReferenciada;
	}

	public void setCufeFEReferenciada(String cufeFEReferenciada) {
		this.cufeFEReferenciada = cufeFEReferenciada;
	}

	public String getNroFacturaPapel() {
		return nroFacturaPapel;
	}

	public void setNroFacturaPapel(String nroFacturaPapel) {
		this.nroFacturaPapel = nroFacturaPapel;
	}

	public String getNroFacturaImpFiscal() {
		return nroFacturaImpFiscal;
	}

	public void setNroFacturaImpFiscal(String nroFacturaImpFiscal) {
		this.nroFacturaImpFiscal = nroFacturaImpFiscal;
	}
	
	
}
