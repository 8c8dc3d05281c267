/*
 * Holds three order fields as strings whose rules are declared only as Bean Validation field
 * annotations; the setters store values as given.
 */
package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class PedidoComercialGlobal implements Serializable {

    /**
     * Digits or whitespace only, 1 to 20 characters; the empty default fails the minimum, so a
     * number must be set.
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
    @Size(min = 1, max = 20, message = "La longitud del campo no cumple con el rango permitido.")
    private String nroPedidoCompraGlobal = "";

    @Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
    @Size(min = 1, max = 12, message = "La longitud del campo no cumple con el rango permitido.")
    private String nroAceptacion = "";

    /**
     * Required but possibly empty text, limited to letters, digits, space, dot, underscore and
     * hyphen, so "Pedido, urgente" fails on its comma.
     */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
    @Size(min = 0, max = 5000, message = "La longitud del campo no cumple con el rango permitido.")
    private String infoPedido = "";

    public String getNroPedidoCompraGlobal() {
        return nroPedidoCompraGlobal;
    }

    public void setNroPedidoCompraGlobal(String nroPedidoCompraGlobal) {
        this.nroPedidoCompraGlobal = nroPedidoCompraGlobal;
    }

    public String getNroAceptacion() {
        return nroAceptacion;
    }

    public void setNroAceptacion(String nroAceptacion) {
        this.nroAceptacion = nroAceptacion;
    }

    public String getInfoPedido() {
        return infoPedido;
    }

    public void setInfoPedido(String infoPedido) {
        this.infoPedido = infoPedido;
    }
}
