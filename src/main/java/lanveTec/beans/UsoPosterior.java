/*
 * Holds one string checked only by @Pattern and @Size: 15 to 100 letters, digits, spaces, dots,
 * underscores or hyphens; the empty default fails @Size, while null passes both.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class UsoPosterior implements Serializable {
	
	@Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
    @Size(min = 15, max = 100, message = "La longitud del campo no cumple con el rango permitido.")
	private String cufe = "";

	public UsoPosterior() {

	}

	/**
	 * @return the cufe
	 */
	public String getCufe() {
		return cufe;
	}

	/**
	 * @param cufe
	 *            the cufe to set
	 */
	public void setCufe(String cufe) {
		this.cufe = cufe;
	}

}
