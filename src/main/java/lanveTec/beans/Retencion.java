/*
 * Holds a retention code and amount as strings, with Bean Validation constraints on each. Both
 * fields start as empty strings, which pass every constraint on them, so a new instance validates
 * until values are set.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class Retencion implements Serializable {
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
    @Size(min = 0, max = 2, message = "La longitud del campo no cumple con el rango permitido.")
    private String codigoRetencion = "";

    /**
     * A value matches when it is blank or has 1 to 11 digits, a dot and exactly 2 decimals, e.g.
     * "1500.00"; a number is at most 14 characters, so the 17 limit binds only blank input.
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "El campo es invalido")
    @Size(min = 0, max = 17, message = "La longitud del campo no cumple con el rango permitido.")
    private String montoRetencion = "";

    public Retencion() {
        
    }

    /**
     * @return the codigoRetencion
     */
    public String getCodigoRetencion() {
        return codigoRetencion;
    }

    /**
     * @param codigoRetencion the codigoRetencion to set
     */
    public void setCodigoRetencion(String codigoRetencion) {
        this.codigoRetencion = codigoRetencion;
    }

    /**
     * @return the montoRetencion
     */
    public String getMontoRetencion() {
        return montoRetencion;
    }

    /**
     * @param montoRetencion the montoRetencion to set
     */
    public void setMontoRetencion(String montoRetencion) {
        this.montoRetencion = montoRetencion;
    }

    
}
