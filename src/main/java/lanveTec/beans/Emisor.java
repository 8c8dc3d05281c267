/*
 * Serializable holder for the issuer's identity, address and contact data, exposed only through
 * plain getters and setters. Every field starts as "" and no field carries a validation
 * constraint, so any text, including null passed to a setter, is stored as given. Compared with
 * Cliente, it adds sucursal and coordenadas and has no client-type, foreign-id or country fields.
 */
package lanveTec.beans;

import java.io.Serializable;

public class Emisor implements Serializable {

	/**
	 * Kept as text with no allowed set enforced here, unlike Cliente.tipoContribuyente, which is
	 * limited to blank, 1 or 2.
	 */
	private String tipoContribuyente = "";

	/**
	 * The RUC and its check digit are separate strings; nothing in this class relates one to the
	 * other.
	 */
	private String numeroRUC = "";

	private String digitoVerificadorRUC = "";

	private String razonSocial = "";

	private String sucursal = "";

	/**
	 * A single string; no format, such as a separator between two values, is enforced here.
	 */
	private String coordenadas = "";

	private String direccion = "";

	/**
	 * The location code is stored apart from corregimiento, district and province, and nothing
	 * here keeps them consistent.
	 */
	private String codigoUbicacion = "";

	private String corregimiento = "";

	private String distrito = "";

	private String provincia = "";

	/**
	 * Three telephone and three e-mail slots are separate fields, and an unused slot stays "".
	 */
	private String telefono1 = "";

	private String telefono2 = "";

	private String telefono3 = "";

	private String correoElectronico1 = "";

	private String correoElectronico2 = "";

	private String correoElectronico3 = "";

	public String getTipoContribuyente() {
		return tipoContribuyente;
	}

	public void setTipoContribuyente(String tipoContribuyente) {
		this.tipoContribuyente = tipoContribuyente;
	}

	public String getNumeroRUC() {
		return numeroRUC;
	}

	public void setNumeroRUC(String numeroRUC) {
		this.numeroRUC = numeroRUC;
	}

	public String getDigitoVerificadorRUC() {
		return digitoVerificadorRUC;
	}

	public void setDigitoVerificadorRUC(String digitoVerificadorRUC) {
		this.digitoVerificadorRUC = digitoVerificadorRUC;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public String getSucursal() {
		return sucursal;
	}

	public void setSucursal(String sucursal) {
		this.sucursal = sucursal;
	}

	public String getCoordenadas() {
		return coordenadas;
	}

	public void setCoordenadas(String coordenadas) {
		this.coordenadas = coordenadas;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCodigoUbicacion() {
		return codigoUbicacion;
	}

	public void setCodigoUbicacion(String codigoUbicacion) {
		this.codigoUbicacion = codigoUbicacion;
	}

	public String getCorregimiento() {
		return corregimiento;
	}

	public void setCorregimiento(String corregimiento) {
		this.corregimiento = corregimiento;
	}

	public String getDistrito() {
		return distrito;
	}

	public void setDistrito(String distrito) {
		this.distrito = distrito;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getTelefono1() {
		return telefono1;
	}

	public void setTelefono1(String telefono1) {
		this.telefono1 = telefono1;
	}

	public String getTelefono2() {
		return telefono2;
	}

	public void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public String getTelefono3() {
		return telefono3;
	}

	public void setTelefono3(String telefono3) {
		this.telefono3 = telefono3;
	}

	public String getCorreoElectronico1() {
		return correoElectronico1;
	}

	public void setCorreoElectronico1(String correoElectronico1) {
		this.correoElectronico1 = correoElectronico1;
	}

	public String getCorreoElectronico2() {
		return correoElectronico2;
	}

	public void setCorreoElectronico2(String correoElectronico2) {
		this.correoElectronico2 = correoElectronico2;
	}

	public String getCorreoElectronico3() {
		return correoElectronico3;
	}

	public void setCorreoElectronico3(String correoElectronico3) {
		this.correoElectronico3 = correoElectronico3;
	}
}
