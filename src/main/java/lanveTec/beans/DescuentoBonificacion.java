/*
 * Holds one discount or bonus entry as a description and an amount string, both annotated for Bean
 * Validation, with plain getters and setters.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class DescuentoBonificacion implements Serializable {
	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
	@Size(min = 1, max = 500, message = "La longitud del campo no cumple con el rango permitido.")
	private String descDescuento = "";

	@NotNull(message = "El campo es requerido")
	@Pattern(regexp = "^\\s*|\\d{0,11}[.]\\d{2}$", message = "El campo es invalido")
	@Size(min = 1, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
	private String montoDescuento = "";

	public String getDescDescuento() {
		return descDescuento;
	}

	public void setDescDescuento(String descDescuento) {
		this.descDescuento = descDescuento;
	}

	public String getMontoDescuento() {
		return montoDescuento;
	}

	public void setMontoDescuento(String montoDescuento) {
		this.montoDescuento = montoDescuento;
	}
	
}
