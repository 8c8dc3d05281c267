/*
 * Holds one installment as strings that Bean Validation annotations on the fields check; the
 * setters store values unchanged.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lanveTec.validation.MyStringLengthAttribute;

/**
 * Objeto para almacenar informacion de los pagos a plazo de la factura
 */
public class PagoPlazo implements Serializable {
    /**
     * numeroCuota has no constraint, so any text or null passes.
     */
    private String numeroCuota = "";

    /**
     * The whole value must be a date-time of the form yyyy-MM-ddTHH:mm:ss followed by a sign and
     * an hh:mm offset, with years 1900 to 2099 and one-digit month, day or hour allowed, or the
     * empty string from the trailing alternative. The minimum of 1 then rejects "", so a date is
     * required; the widest form is 10 + 1 + 8 + 1 + 5 = 25 characters, exactly the cap.
     */
    @NotNull(message = "El campo PagoPlazo-fechaVenceCuota es requerido")
    @Pattern(regexp = "^((19|20)\\d\\d)-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01])T([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9][+|-]([01]?[0-9]|2[0-3]):[0-5][0-9]|$", message = "En Objeto PagoPlazo-fechaVenceCuota, El campo es invalido")
    @Size(min = 1, max = 25, message = "En Objeto PagoPlazo-fechaVenceCuota, La longitud del campo no cumple con el rango permitido.")
    private String fechaVenceCuota = "";

    @NotNull(message = "El campo PagoPlazo-valorCuota es requerido")
    @Pattern(regexp = "^\\s*|\\d{1,11}[.]\\d{2}$", message = "En Objeto PagoPlazo-valorCuota, El campo es invalido")
    @Size(min = 1, max = 17, message = "En Objeto PagoPlazo-valorCuota, La longitud del campo no cumple con el rango permitido.")
    private String valorCuota = "";

    /**
     * Letters, digits, space, dot, underscore and hyphen only; the 15 to 1000 length range is left
     * to MyStringLengthAttribute.
     */
    @Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "En Objeto PagoPlazo-infoPagoCuota, El campo es invalido")
    @MyStringLengthAttribute(min = 15, max = 1000, message = "En Objeto PagoPlazo-infoPagoCuota, La longitud del campo no cumple con el rango permitido.")
    private String infoPagoCuota = "";

    public String getNumeroCuota() {
        return numeroCuota;
    }

    public void setNumeroCuota(String numeroCuota) {
        this.numeroCuota = numeroCuota;
    }

    public String getFechaVenceCuota() {
        return fechaVenceCuota;
    }

    public void setFechaVenceCuota(String fechaVenceCuota) {
        this.fechaVenceCuota = fechaVenceCuota;
    }

    public String getValorCuota() {
        return valorCuota;
    }

    public void setValorCuota(String valorCuota) {
        this.valorCuota = valorCuota;
    }

    public String getInfoPagoCuota() {
        return infoPagoCuota;
    }

    public void setInfoPagoCuota(String infoPagoCuota) {
        this.infoPagoCuota = infoPagoCuota;
    }
}
