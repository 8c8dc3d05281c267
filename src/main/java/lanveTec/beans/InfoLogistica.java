/*
 * Serializable holder for transport data: how much cargo there is and its weight, the vehicle and
 * carrier that move it, and a free-text field that shares the class's name. Numeric values are
 * kept as text and checked only by @Pattern when a validator runs, and blank values pass all three
 * patterns.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.Pattern;

public class InfoLogistica implements Serializable {

	/**
	 * Blank, or one or more digits; "3" passes and "3.0" fails.
	 */
	@Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
	private String nroVolumenes = "";

	/**
	 * Blank, or 1 to 11 digits, a dot, and 2 to 6 decimals: "1500.50" passes, while "1500" and
	 * "1500.5" fail.
	 */
	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
	private String pesoCarga = "";

	/**
	 * When not blank, this must be digits only, so a word such as "kg" fails.
	 */
	@Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
	private String unidadPesoTotal = "";

	private String licVehiculoCarga = "";

	private String razonSocialTransportista = "";

	/**
	 * The carrier's RUC type, number and check digit carry no constraints here, unlike the
	 * delivery check digit in InfoEntrega.
	 */
	private String tipoRucTransportista = "";

	private String numeroRucTransportista = "";

	private String digitoVerifRucTransportista = "";

	private String infoLogistica = "";

	public String getNroVolumenes() {
		return nroVolumenes;
	}

	public void setNroVolumenes(String nroVolumenes) {
		this.nroVolumenes = nroVolumenes;
	}

	public String getPesoCarga() {
		return pesoCarga;
	}

	public void setPesoCarga(String pesoCarga) {
		this.pesoCarga = pesoCarga;
	}

	public String getUnidadPesoTotal() {
		return unidadPesoTotal;
	}

	public void setUnidadPesoTotal(String unidadPesoTotal) {
		this.unidadPesoTotal = unidadPesoTotal;
	}

	public String getLicVehiculoCarga() {
		return licVehiculoCarga;
	}

	public void setLicVehiculoCarga(String licVehiculoCarga) {
		this.licVehiculoCarga = licVehiculoCarga;
	}

	public String getRazonSocialTransportista() {
		return razonSocialTransportista;
	}

	public void setRazonSocialTransportista(String razonSocialTransportista) {
		this.razonSocialTransportista = razonSocialTransportista;
	}

	public String getTipoRucTransportista() {
		return tipoRucTransportista;
	}

	public void setTipoRucTransportista(String tipoRucTransportista) {
		this.tipoRucTransportista = tipoRucTransportista;
	}

	public String getNumeroRucTransportista() {
		return numeroRucTransportista;
	}

	public void setNumeroRucTransportista(String numeroRucTransportista) {
		this.numeroRucTransportista = numeroRucTransportista;
	}

	public String getDigitoVerifRucTransportista() {
		return digitoVerifRucTransportista;
	}

	public void setDigitoVerifRucTransportista(String digitoVerifRucTransportista) {
		this.digitoVerifRucTransportista = digitoVerifRucTransportista;
	}

	public String getInfoLogistica() {
		return infoLogistica;
	}

	public void setInfoLogistica(String infoLogistica) {
		this.infoLogistica = infoLogistica;
	}
}
