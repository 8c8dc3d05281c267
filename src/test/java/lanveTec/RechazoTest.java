/*
 * rechaza builds the valid invoice, applies one change, emits it, and compares first the exact
 * message and then the codigo. The tests group the rules into field formats by section, the
 * vehicle and medicine limits, the contingency and export rules, and occurrence limits on lists.
 * Codigo "" marks rules whose rejection sets only a message.
 */
package lanveTec;

import static org.junit.Assert.assertEquals;

import java.util.function.Consumer;

import org.junit.Test;

import lanveTec.beans.AutorizadoDescargaFEyEventos;
import lanveTec.beans.DatosFacturaExportacion;
import lanveTec.beans.DocFiscalReferenciado;
import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.Item;
import lanveTec.beans.ListaAutorizadosDescargaFEyEventos;
import lanveTec.beans.ListaDescBonificacion;
import lanveTec.beans.ListaDocsFiscalReferenciados;
import lanveTec.beans.ListaPagoPlazo;
import lanveTec.beans.Medicina;
import lanveTec.beans.PedidoComercialItem;
import tf_pa_transmisionFel.Respuesta;

/**
 * Invalid documents: each is the valid invoice with one change, and gets the message (and the
 * codigo, where the flow sets one) of the rule it breaks.
 */
public class RechazoTest {

	/**
	 * Field-format messages are the field name, then a separator, then one of these texts. The
	 * separator is "->" in some checks and "=>" in others, and each must match exactly.
	 */
	private static final String INVALIDO = "El campo es invalido";
	private static final String LONGITUD = "La longitud del campo no cumple con el rango permitido.";

	/**
	 * The message is asserted first, so a wrong rule shows up as a message mismatch; the message
	 * then labels the codigo check.
	 */
	private static void rechaza(Consumer<DocumentoElectronico> cambio, String mensaje, String codigo) throws Exception {
		DocumentoElectronico documento = Documentos.valido();
		cambio.accept(documento);
		Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(documento);
		assertEquals(mensaje, respuesta.getMensaje());
		assertEquals(mensaje, codigo, respuesta.getCodigo());
	}

	private static Item item(DocumentoElectronico d, int i) {
		return d.getListaItems().getItem().get(i);
	}

	@Test
	public void violacionDeCadaSeccion() throws Exception {
		// A null document is rejected before any field is checked, and only the message is
		// compared.
		assertEquals("El Objeto Documento Electronico es requerido",
				new UsoPosterior().validacionUsoPosterior(null).getMensaje());
		// "01" falls outside the allowed length of codigoSucursalEmisor.
		rechaza(d -> d.setCodigoSucursalEmisor("01"), "codigoSucursalEmisor -> " + LONGITUD, "109");
		rechaza(d -> d.getDatosTransaccion().setPuntoFacturacionFiscal("1"), "puntoFacturacionFiscal -> " + INVALIDO, "109");
		rechaza(d -> d.getDatosTransaccion().setFechaEmision(""), "fechaEmision -> " + INVALIDO, "109");
		rechaza(d -> d.getDatosTransaccion().getCliente().setTipoClienteFE("05"), "tipoClienteFE -> " + INVALIDO, "109");
		// An item amount without decimals is invalid. The field name carries the item index, 1,
		// with no separator.
		rechaza(d -> item(d, 1).setPrecioItem("5"), "precioItem1 -> " + INVALIDO, "");
		rechaza(d -> {
			item(d, 0).setVehiculo(Documentos.vehiculo());
			// A chasis that is too short gives the "=>" form and no codigo.
			item(d, 0).getVehiculo().setChasis("CORTO");
		}, "chasis0 => " + LONGITUD, "");
		rechaza(d -> {
			item(d, 1).setMedicina(new Medicina());
			// "5" is rejected here, while "5.00" is accepted in EmisionTest.
			item(d, 1).getMedicina().setCantProductosLote("5");
		}, "cantProductosLote1 => " + INVALIDO, "109");
		rechaza(d -> {
			item(d, 0).setPedidoComercialItem(new PedidoComercialItem());
			item(d, 0).getPedidoComercialItem().setNroPedidoCompraItem("12");
			// nroItem "1234" is too long; "1" passes in EmisionTest.
			item(d, 0).getPedidoComercialItem().setNroItem("1234");
		}, "nroItem0 => " + LONGITUD, "109");
		rechaza(d -> {
			d.getTotalesSubTotales().setListaDescBonificacion(new ListaDescBonificacion());
			// A discount of "2" without decimals fails at index 0 of the list.
			d.getTotalesSubTotales().getListaDescBonificacion().getDescuentoBonificacion().add(Documentos.descuento("2"));
		}, "montoDescuento0 -> " + INVALIDO, "109");
		rechaza(d -> d.getTotalesSubTotales().getListaFormaPago().getFormaPago().get(0).setFormaPagoFact("11"),
				"formaPagoFact0 -> " + INVALIDO, "109");
		rechaza(d -> {
			d.getTotalesSubTotales().setListaPagoPlazo(new ListaPagoPlazo());
			// The instalment message names its object before the invalid text.
			d.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().add(Documentos.cuota("5"));
		}, "valorCuota0 => En Objeto PagoPlazo-valorCuota, " + INVALIDO, "109");
		// This rule sets no codigo.
		rechaza(d -> d.getTotalesSubTotales().setTiempoPago("4"), "tiempoPago => " + INVALIDO, "");
	}

	@Test
	public void unVehiculoPorDocumentoYSinMedicinaTrasEl() throws Exception {
		rechaza(d -> {
			item(d, 0).setVehiculo(Documentos.vehiculo());
			item(d, 1).setVehiculo(Documentos.vehiculo());
		}, "En la ocurrencia [1] del Objeto vehiculo es invalido. Existe la declaracion vehiculo en item anterior.", "109");
		rechaza(d -> {
			item(d, 0).setVehiculo(Documentos.vehiculo());
			item(d, 1).setMedicina(new Medicina());
		}, "En la ocurrencia [1] de itemEl campo medicina es invalido. Ya existe declarado otro producto o servicio en este item.", "109");
	}

	@Test
	public void reglasDeContingenciaYExportacion() throws Exception {
		// Emission type "04" requires the contingency start date, and then the reason. The date is
		// checked first, and its message ends with a space.
		rechaza(d -> d.getDatosTransaccion().setTipoEmision("04"),
				"El Campo FechaInicioContingencia en Datos Transaccion es requerido. ", "109");
		rechaza(d -> {
			d.getDatosTransaccion().setTipoEmision("04");
			d.getDatosTransaccion().setFechaInicioContingencia("2026-12-17T08:00:00-05:00");
		}, "El Campo MotivoContingencia en Datos Transaccion es requerido.", "109");
		rechaza(d -> {
			// Emission type "03" rejects both an informed start date and an informed reason.
			d.getDatosTransaccion().setTipoEmision("03");
			d.getDatosTransaccion().setFechaInicioContingencia("2026-12-17T08:00:00-05:00");
		}, "El Campo FechaInicioContingencia en Datos Transaccion no debe ser informado.", "109");
		rechaza(d -> {
			d.getDatosTransaccion().setTipoEmision("03");
			d.getDatosTransaccion().setMotivoContingencia("FALLA DE CONEXION");
		}, "El Campo MotivoContingencia en Datos Transaccion no debe ser informado.", "109");
		// Destination "2" without export data is rejected. Export data under the valid document's
		// own destination is rejected too, both without a codigo.
		rechaza(d -> d.getDatosTransaccion().setDestinoOperacion("2"), "El Objeto DatosFacturaExportacion es requerido", "");
		rechaza(d -> d.getDatosTransaccion().setDatosFacturaExportacion(new DatosFacturaExportacion()),
				"El Objeto DatosFacturaExportacion no debe ser informado.", "");
	}

	@Test
	public void limitesDeOcurrencia() throws Exception {
		rechaza(d -> d.getDatosTransaccion().setListaDocsFiscalReferenciados(new ListaDocsFiscalReferenciados()),
				"La ocurrencia de Objeto docFiscalReferenciado es requerida.", "109");
		rechaza(d -> {
			d.getDatosTransaccion().setListaDocsFiscalReferenciados(new ListaDocsFiscalReferenciados());
			for (int i = 0; i < 100; i++) {
				d.getDatosTransaccion().getListaDocsFiscalReferenciados().getDocFiscalReferenciado().add(new DocFiscalReferenciado());
			}
		}, "Ocurrencia m\u00e1xima del Objeto docFiscalReferenciado fue superada. ", "109");
		rechaza(d -> d.getDatosTransaccion().setListaAutorizadosDescargaFEyEventos(new ListaAutorizadosDescargaFEyEventos()),
				"La ocurrencia de Objeto ListaAutorizadosDescargaFEyEventos es requerida.", "109");
		rechaza(d -> {
			d.getDatosTransaccion().setListaAutorizadosDescargaFEyEventos(new ListaAutorizadosDescargaFEyEventos());
			for (int i = 0; i < 11; i++) {
				d.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().getAutorizadoDescargaFEyEventos()
						.add(new AutorizadoDescargaFEyEventos());
			}
		}, "Ocurrencia m\u00e1xima del Objeto ListaAutorizadosDescargaFEyEventos fue superada. ", "109");
		rechaza(d -> d.getTotalesSubTotales().setListaDescBonificacion(new ListaDescBonificacion()),
				"La ocurrencia de Objeto DescuentoBonificacion es requerida.", "109");
		rechaza(d -> {
			d.getTotalesSubTotales().setListaDescBonificacion(new ListaDescBonificacion());
			for (int i = 0; i < 6; i++) {
				d.getTotalesSubTotales().getListaDescBonificacion().getDescuentoBonificacion().add(Documentos.descuento("0.10"));
			}
		}, "Ocurrencia m\u00e1xima del Objeto DescuentoBonificacion fue superada. ", "109");
		// A null payment list and an emptied one give the same message.
		rechaza(d -> d.getTotalesSubTotales().setListaFormaPago(null), "La ocurrencia de Objeto listaFormaPago es requerida.", "109");
		rechaza(d -> d.getTotalesSubTotales().getListaFormaPago().getFormaPago().clear(),
				"La ocurrencia de Objeto listaFormaPago es requerida.", "109");
		rechaza(d -> d.getTotalesSubTotales().setListaPagoPlazo(new ListaPagoPlazo()),
				"La ocurrencia de Objeto listaPagoPlazo es requerida.", "109");
		rechaza(d -> {
			// The 999 items are added to the valid document's own items, which number at least
			// two, so the total passes 1000.
			for (int i = 0; i < 999; i++) {
				d.getListaItems().getItem().add(Documentos.item("1.00", "0.07", "1.07"));
			}
		}, "Ocurrencia m\u00e1xima del campo item fue superada.", "109");
	}
}
