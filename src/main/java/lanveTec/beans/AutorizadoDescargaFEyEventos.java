/*
 * Serializable holder for a receiver's taxpayer type, RUC and RUC check digit; each starts as ""
 * and stores whatever its setter is given.
 */
package lanveTec.beans;

import java.io.Serializable;

public class AutorizadoDescargaFEyEventos implements Serializable {

	/**
	 * None of the three fields carries a validation constraint, so the empty defaults stay
	 * unchanged unless a setter is called.
	 */
	private String tipoContribuyente = "";

	private String rucReceptor = "";

	private String digitoVerifRucReceptor = "";

	public String getTipoContribuyente() {
		return tipoContribuyente;
	}

	public void setTipoContribuyente(String tipoContribuyente) {
		this.tipoContribuyente = tipoContribuyente;
	}

	public String getRucReceptor() {
		return rucReceptor;
	}

	public void setRucReceptor(String rucReceptor) {
		this.rucReceptor = rucReceptor;
	}

	public String getDigitoVerifRucReceptor() {
		return digitoVerifRucReceptor;
	}

	public void setDigitoVerifRucReceptor(String digitoVerifRucReceptor) {
		this.digitoVerifRucReceptor = digitoVerifRucReceptor;
	}
}
