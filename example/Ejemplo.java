/*
 * Assembles one electronic document from beans, from the inside out: a Cliente goes into
 * DatosTransaccion, the items and one payment form go into their lists, the payment list goes into
 * TotalesSubTotales, and all three parts go into a DocumentoElectronico with branch code "0001".
 * Only once the document is complete does main pass it to UsoPosterior.validacionUsoPosterior and
 * print the four fields of the returned Respuesta. Every value is given as text, amounts and codes
 * included, and the totals are typed in by hand to agree with the items.
 */
import lanveTec.UsoPosterior;
import lanveTec.beans.Cliente;
import lanveTec.beans.DatosTransaccion;
import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.FormaPago;
import lanveTec.beans.Item;
import lanveTec.beans.ListaFormaPago;
import lanveTec.beans.ListaItems;
import lanveTec.beans.TotalesSubTotales;
import tf_pa_transmisionFel.Respuesta;

/**
 * The caller's part: builds a two-item invoice, hands it to the library and prints the answer.
 * Run from the project's root, where felTrans.properties is.
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		Cliente cliente = new Cliente();
		cliente.setTipoClienteFE("01");
		cliente.setTipoContribuyente("2");
		cliente.setNumeroRUC("2-737-2342");
		cliente.setDigitoVerificadorRUC("10");
		cliente.setRazonSocial("CLIENTE DE PRUEBA S.A.");
		cliente.setDireccion("Avenida Balboa");
		cliente.setCodigoUbicacion("8-8-7");
		cliente.setCorregimiento("BELLA VISTA");
		cliente.setDistrito("PANAMA");
		cliente.setProvincia("PANAMA");

		DatosTransaccion datos = new DatosTransaccion();
		datos.setTipoEmision("01");
		datos.setTipoDocumento("01");
		datos.setNumeroDocumentoFiscal("1");
		datos.setPuntoFacturacionFiscal("001");
		datos.setFechaEmision("2026-12-17T10:00:00-05:00");
		datos.setNaturalezaOperacion("01");
		datos.setTipoOperacion("1");
		datos.setDestinoOperacion("1");
		datos.setFormatoCAFE("1");
		datos.setEntregaCAFE("1");
		datos.setEnvioContenedor("1");
		datos.setProcesoGeneracion("1");
		datos.setTipoVenta("1");
		datos.setCliente(cliente);

		ListaItems items = new ListaItems();
		// The amounts add up as follows: prices 10.00 + 5.00 = 15.00 (totalPrecioNeto), ITBMS 0.70
		// + 0.35 = 1.05 (totalITBMS), and item totals 10.70 + 5.35 = 16.05 (totalFactura and
		// totalTodosItems).
		items.getItem().add(item("CAFE MOLIDO", "C-001", "10.00", "0.70", "10.70"));
		items.getItem().add(item("AZUCAR", "A-002", "5.00", "0.35", "5.35"));

		FormaPago efectivo = new FormaPago();
		efectivo.setFormaPagoFact("02");
		// The single payment covers the whole 16.05, which is also written as totalValorRecibido
		// below.
		efectivo.setValorCuotaPagada("16.05");
		ListaFormaPago formasPago = new ListaFormaPago();
		formasPago.getFormaPago().add(efectivo);

		TotalesSubTotales totales = new TotalesSubTotales();
		totales.setTotalPrecioNeto("15.00");
		totales.setTotalITBMS("1.05");
		totales.setTotalMontoGravado("1.05");
		totales.setTotalFactura("16.05");
		totales.setTotalValorRecibido("16.05");
		totales.setTiempoPago("1");
		// Matches the two items added to the list; nothing here counts them, so adding an item
		// means updating this and the totals by hand.
		totales.setNroItems("2");
		totales.setTotalTodosItems("16.05");
		totales.setListaFormaPago(formasPago);

		DocumentoElectronico documento = new DocumentoElectronico();
		documento.setCodigoSucursalEmisor("0001");
		documento.setDatosTransaccion(datos);
		documento.setListaItems(items);
		documento.setTotalesSubTotales(totales);

		// Any exception from the call leaves main, which declares throws Exception.
		Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(documento);
		System.out.println("codigo:  " + respuesta.getCodigo());
		System.out.println("mensaje: " + respuesta.getMensaje());
		System.out.println("cufe:    " + respuesta.getCufe());
		System.out.println("qr:      " + respuesta.getQr());
	}

	/**
	 * Quantity is fixed at 1.00, so precioItem gets the unit price unchanged; valorTotal is passed
	 * in by the caller and is not computed here from price plus tax.
	 */
	private static Item item(String descripcion, String codigo, String precio, String itbms, String total) {
		Item item = new Item();
		item.setDescripcion(descripcion);
		item.setCodigo(codigo);
		item.setUnidadMedida("und");
		item.setCantidad("1.00");
		item.setPrecioUnitario(precio);
		item.setPrecioItem(precio);
		item.setValorTotal(total);
		item.setTasaITBMS("01");
		item.setValorITBMS(itbms);
		return item;
	}
}
