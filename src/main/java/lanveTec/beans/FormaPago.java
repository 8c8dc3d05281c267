/*
 * Holds one payment entry: a two-digit method code, an optional description and the amount paid,
 * each checked by Bean Validation or the custom length annotation.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lanveTec.validation.MyStringLengthAttribute;

public class FormaPago implements Serializable {
	
	/**
	 * Codes 01 through 10 or 99; the "" default fails until set.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^(01|02|03|04|05|06|07|08|09|10|99)$", message = "El campo es invalido")
	@Size(min = 2, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
	private String formaPagoFact = "";
	
	@MyStringLengthAttribute(min = 10, max = 100, message = "La longitud del campo no cumple con el rango permitido.")
	private String descFormaPago = "";
	
	/**
	 * Whitespace only, or one to 11 digits, a dot and two decimals, for example "250.00". ".50"
	 * fails here, and 11 + 1 + 2 gives the 14-character maximum.
	 */
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
	@Size(min = 1, max = 14, message = "La longitud del campo no cumple con el rango permitido.")
	private String valorCuotaPagada = "";

	public String getFormaPagoFact() {
		return formaPagoFact;
	}

	public void setFormaPagoFact(String formaPagoFact) {
		this.formaPagoFact = formaPagoFact;
	}

	public String getDescFormaPago() {
		return descFormaPago;
	}

	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}

	public String getValorCuotaPagada() {
		return valorCuotaPagada;
	}

	public void setValorCuotaPagada(String valorCuotaPagada) {
		this.valorCuotaPagada = valorCuotaPagada;
	}

	
	
}
