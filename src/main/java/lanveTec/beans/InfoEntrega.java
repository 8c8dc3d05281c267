/*
 * Serializable holder for delivery data: who receives the delivery, identified by RUC type, number
 * and check digit, and where and how to reach them. Every field starts as "" and is set and read
 * through plain accessors. Only the check digit carries a constraint, applied when a Bean
 * Validation validator checks the object; the other fields take any text.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.Pattern;

public class InfoEntrega implements Serializable {

	/**
	 * The RUC type and number are unconstrained text; only the check digit below is validated.
	 */
	private String tipoRucEntrega = "";

	private String numeroRucEntrega = "";

	@Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
	private String digitoVerifRucEntrega = "";

	private String razonSocialEntrega = "";

	private String direccionEntrega = "";

	private String codigoUbicacionEntrega = "";

	private String corregimientoEntrega = "";

	private String distritoEntrega = "";

	private String provinciaEntrega = "";

	/**
	 * Main and alternate telephone are both unconstrained text.
	 */
	private String telefonoEntrega = "";

	private String telefonoEntregaAlt = "";

	public String getTipoRucEntrega() {
		return tipoRucEntrega;
	}

	public void setTipoRucEntrega(String tipoRucEntrega) {
		this.tipoRucEntrega = tipoRucEntrega;
	}

	public String getNumeroRucEntrega() {
		return numeroRucEntrega;
	}

	public void setNumeroRucEntrega(String numeroRucEntrega) {
		this.numeroRucEntrega = numeroRucEntrega;
	}

	public String getDigitoVerifRucEntrega() {
		return digitoVerifRucEntrega;
	}

	public void setDigitoVerifRucEntrega(String digitoVerifRucEntrega) {
		this.digitoVerifRucEntrega = digitoVerifRucEntrega;
	}

	public String getRazonSocialEntrega() {
		return razonSocialEntrega;
	}

	public void setRazonSocialEntrega(String razonSocialEntrega) {
		this.razonSocialEntrega = razonSocialEntrega;
	}

	public String getDireccionEntrega() {
		return direccionEntrega;
	}

	public void setDireccionEntrega(String direccionEntrega) {
		this.direccionEntrega = direccionEntrega;
	}

	public String getCodigoUbicacionEntrega() {
		return codigoUbicacionEntrega;
	}

	public void setCodigoUbicacionEntrega(String codigoUbicacionEntrega) {
		this.codigoUbicacionEntrega = codigoUbicacionEntrega;
	}

	public String getCorregimientoEntrega() {
		return corregimientoEntrega;
	}

	public void setCorregimientoEntrega(String corregimientoEntrega) {
		this.corregimientoEntrega = corregimientoEntrega;
	}

	public String getDistritoEntrega() {
		return distritoEntrega;
	}

	public void setDistritoEntrega(String distritoEntrega) {
		this.distritoEntrega = distritoEntrega;
	}

	public String getProvinciaEntrega() {
		return provinciaEntrega;
	}

	public void setProvinciaEntrega(String provinciaEntrega) {
		this.provinciaEntrega = provinciaEntrega;
	}

	public String getTelefonoEntrega() {
		return telefonoEntrega;
	}

	public void setTelefonoEntrega(String telefonoEntrega) {
		this.telefonoEntrega = telefonoEntrega;
	}

	public String getTelefonoEntregaAlt() {
		return telefonoEntregaAlt;
	}

	public void setTelefonoEntregaAlt(String telefonoEntregaAlt) {
		this.telefonoEntregaAlt = telefonoEntregaAlt;
	}
}
