package lanveTec.beans;

import java.io.Serializable;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class PedidoComercialItem implements Serializable {
	
	/**
	 * Numero de pedido de compra del item
	 */
	@NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
    @Size(min = 1, max = 12, message = "La longitud del campo no cumple con el rango permitido.")
	private String nroPedidoCompraItem = "";
	
	/**
	 * Numero de item
	 */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^\\s*|[0-9]+$", message = "El campo es invalido")
    @Size(min = 1, max = 3, message = "La longitud del campo no cumple con el rango permitido.")
	private String nroItem = "";
	
	/**
	 * Informacion relativa al item
	 */
    @NotNull(message = "El campo es requerido")
    @Pattern(regexp = "^[a-zA-Z0-9 ._-]*$", message = "El campo es invalido")
    @Size(min = 0, max = 5000, message = "La longitud del campo no cumple con el rango permitido.")
	private String infoItem = "";

	public PedidoComercialItem() {

	}

	/**
	 * @return the nroPedidoCompraItem
	 */
	public String getNroPedidoCompraItem() {
		return nroPedidoCompraItem;
	}

	/**
	 * @param nroPedidoCompraItem
	 *            the nroPedidoCompraItem to set
	 */
	public void setNroPedidoCompraItem(String nroPedidoCompraItem) {
		this.nroPedidoCompraItem = nroPedidoCompraItem;
	}

	/**
	 * @return the nroItem
	 */
	public String getNroItem() {
		return nroItem;
	}

	/**
	 * @param nroItem
	 *            the nroItem to set
	 */
	public void setNroItem(String nroItem) {
		this.nroItem = nroItem;
	}

	/**
	 * @return the infoItem
	 */
	public String getInfoItem() {
		// infoItem may be empty or up to 5000 characters of ASCII letters, digits, space, dot,
		// underscore and hyphen; accented letters or commas fail.
		return infoItem;
	}

	/**
	 * @param infoItem
	 *            the infoItem to set
	 */
	public void setInfoItem(String infoItem) {
		this.infoItem = infoItem;
	}

}
