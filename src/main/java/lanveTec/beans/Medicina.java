/*
 * Serializable holder for a batch number and its product quantity, both text checked by @Pattern
 * when a validator runs; the quantity uses the same blank-or-decimal format as
 * InfoLogistica.pesoCarga, for example "12.00".
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.Pattern;

public class Medicina implements Serializable {

	/**
	 * Letters, digits, space, dot, underscore and hyphen, of any length; "" passes.
	 */
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	private String nroLote = "";

	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2,6}$", message = "El campo es invalido")
	private String cantProductosLote = "";

	public String getNroLote() {
		return nroLote;
	}

	public void setNroLote(String nroLote) {
		this.nroLote = nroLote;
	}

	public String getCantProductosLote() {
		return cantProductosLote;
	}

	public void setCantProductosLote(String cantProductosLote) {
		this.cantProductosLote = cantProductosLote;
	}
}
