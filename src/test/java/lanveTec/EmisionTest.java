/*
 * Tests that run UsoPosterior.validacionUsoPosterior on the valid invoice from Documentos,
 * sometimes altered, and check the code, CUFE and QR in the Respuesta. Most tests then read back
 * what that same emission left behind, namely the signed XML and the xmlEnc JSON, through
 * Documentos helpers. Each of those reads depends on the emission that came just before it in the
 * same test. Other tests check how the flow uses its files: a blocked xmlEnc.json path gives 109,
 * and the settings file must not stay open. One test checks that the per-document totals on a
 * reused UsoPosterior are recomputed for each document.
 */
package lanveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import lanveTec.beans.AutorizadoDescargaFEyEventos;
import lanveTec.beans.DatosFacturaExportacion;
import lanveTec.beans.DatosTransaccion;
import lanveTec.beans.DocFiscalReferenciado;
import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.InfoEntrega;
import lanveTec.beans.InfoLogistica;
import lanveTec.beans.ListaAutorizadosDescargaFEyEventos;
import lanveTec.beans.ListaDescBonificacion;
import lanveTec.beans.ListaDocsFiscalReferenciados;
import lanveTec.beans.ListaPagoPlazo;
import lanveTec.beans.Medicina;
import lanveTec.beans.PedidoComercialGlobal;
import lanveTec.beans.PedidoComercialItem;
import lanveTec.beans.Retencion;
import lanveTec.beans.TotalSubTotal;
import lanveTec.beans.TotalesSubTotales;
import lanveTec.utilidades.Utils;
import tf_pa_transmisionFel.Respuesta;

public class EmisionTest {

	@Test
	public void documentoValidoDaCufeYXmlFirmadoCifrado() throws Exception {
		// "200" is the success code, and every later assertion in this test depends on the files
		// this call writes.
		Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(Documentos.valido());

		assertEquals("200", respuesta.getCodigo());
		String cufe = respuesta.getCufe();
		assertTrue(cufe, cufe.startsWith("FE"));
		// A CUFE is "FE", then a body, then one check digit. The digit is recomputed over the body
		// alone, so for the body 7992739871 (see ReglasTest) the CUFE would have to end in 3.
		String id = cufe.substring(2, cufe.length() - 1);
		assertEquals(String.valueOf(Utils.generatedDVCufe(id)), cufe.substring(cufe.length() - 1));
		// The QR link carries the full CUFE as its chFE parameter.
		assertTrue(respuesta.getQr().contains("chFE=" + cufe));

		// The JSON must carry the issuer RUC exactly as the settings key emisor.numeroRUC holds
		// it.
		JSONObject json = Documentos.xmlEnc();
		assertEquals(Documentos.settings().getProperty("emisor.numeroRUC"), json.get("RUC"));
		Document xml = parse(Documentos.signedXml());
		assertEquals("rFE", xml.getDocumentElement().getLocalName());
		assertEquals(cufe, xml.getElementsByTagNameNS("*", "dId").item(0).getTextContent());
		// The valid invoice has a single payment term, so iPzPag is "1".
		assertEquals("1", xml.getElementsByTagNameNS("*", "iPzPag").item(0).getTextContent());

		// gNoFirm is added after signing and lies outside the signed content.
		Node gNoFirm = xml.getElementsByTagName("gNoFirm").item(0);
		// Removing it brings the document back to what was signed, so the reference digests can
		// match.
		gNoFirm.getParentNode().removeChild(gNoFirm);
		NodeList firmas = xml.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		// Exactly one signature is expected. Its key is read from the first alias of the same
		// keystore the flow signs with.
		assertEquals(1, firmas.getLength());
		KeyStore ks = Documentos.keystore();
		Certificate certificado = ks.getCertificate(ks.aliases().nextElement());
		DOMValidateContext contexto = new DOMValidateContext(certificado.getPublicKey(), firmas.item(0));
		XMLSignature firma = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto);
		// validate checks both the signature value and every reference digest against the
		// certificate's public key.
		assertTrue(firma.validate(contexto));
	}

	@Test
	public void gruposOpcionalesLleganAlXmlFirmado() throws Exception {
		DocumentoElectronico d = Documentos.valido();
		DatosTransaccion datos = d.getDatosTransaccion();
		// Destination "2" requires DatosFacturaExportacion, and that object is rejected under any
		// other destination (see RechazoTest).
		datos.setDestinoOperacion("2");
		DatosFacturaExportacion exportacion = new DatosFacturaExportacion();
		exportacion.setCondicionesEntrega("FOB");
		exportacion.setMonedaOperExportacion("USD");
		exportacion.setMonedaOperExportacionNonDef("DOLAR");
		exportacion.setTipoDeCambio("1.00");
		exportacion.setMontoMonedaExtranjera("16.05");
		exportacion.setPuertoEmbarque("BALBOA");
		datos.setDatosFacturaExportacion(exportacion);

		DocFiscalReferenciado referenciado = new DocFiscalReferenciado();
		referenciado.setFechaEmisionDocFiscalReferenciado("2026-12-01T09:00:00-05:00");
		referenciado.setCufeFEReferenciada("FE" + "0".repeat(64));
		referenciado.setNroFacturaPapel("P-001");
		referenciado.setNroFacturaImpFiscal("IF-001");
		datos.setListaDocsFiscalReferenciados(new ListaDocsFiscalReferenciados());
		datos.getListaDocsFiscalReferenciados().getDocFiscalReferenciado().add(referenciado);

		AutorizadoDescargaFEyEventos autorizado = new AutorizadoDescargaFEyEventos();
		autorizado.setTipoContribuyente("1");
		autorizado.setRucReceptor("8-888-888");
		autorizado.setDigitoVerifRucReceptor("12");
		datos.setListaAutorizadosDescargaFEyEventos(new ListaAutorizadosDescargaFEyEventos());
		datos.getListaAutorizadosDescargaFEyEventos().getAutorizadoDescargaFEyEventos().add(autorizado);

		Medicina medicina = new Medicina();
		medicina.setNroLote("LOTE-A1");
		medicina.setCantProductosLote("5.00");
		// Medicine goes on item 0 and the vehicle on item 1. The reverse order, a vehicle on item
		// 0 followed by medicine on a later item, is rejected.
		d.getListaItems().getItem().get(0).setMedicina(medicina);
		d.getListaItems().getItem().get(1).setVehiculo(Documentos.vehiculo());
		PedidoComercialItem pedidoItem = new PedidoComercialItem();
		pedidoItem.setNroPedidoCompraItem("123");
		pedidoItem.setNroItem("1");
		pedidoItem.setInfoItem("PEDIDO DEL ITEM");
		d.getListaItems().getItem().get(1).setPedidoComercialItem(pedidoItem);

		PedidoComercialGlobal pedidoGlobal = new PedidoComercialGlobal();
		pedidoGlobal.setNroPedidoCompraGlobal("456");
		pedidoGlobal.setNroAceptacion("ACEP-1");
		pedidoGlobal.setInfoPedido("PEDIDO GLOBAL");
		d.setPedidoComercialGlobal(pedidoGlobal);

		InfoLogistica logistica = new InfoLogistica();
		logistica.setNroVolumenes("3");
		logistica.setPesoCarga("25.50");
		logistica.setUnidadPesoTotal("1");
		logistica.setLicVehiculoCarga("AB1234");
		logistica.setRazonSocialTransportista("TRANSPORTES S.A.");
		logistica.setTipoRucTransportista("2");
		logistica.setNumeroRucTransportista("155596713-2-2015");
		logistica.setDigitoVerifRucTransportista("59");
		logistica.setInfoLogistica("CARGA FRAGIL");
		d.setInfoLogistica(logistica);

		InfoEntrega entrega = new InfoEntrega();
		entrega.setTipoRucEntrega("2");
		entrega.setNumeroRucEntrega("8-888-888");
		entrega.setDigitoVerifRucEntrega("05");
		entrega.setRazonSocialEntrega("BODEGA CENTRAL");
		entrega.setDireccionEntrega("CALLE 1");
		entrega.setCodigoUbicacionEntrega("8-8-7");
		entrega.setCorregimientoEntrega("BELLA VISTA");
		entrega.setDistritoEntrega("PANAMA");
		entrega.setProvinciaEntrega("PANAMA");
		entrega.setTelefonoEntrega("200-1111");
		entrega.setTelefonoEntregaAlt("200-2222");
		d.setInfoEntrega(entrega);

		TotalesSubTotales totales = d.getTotalesSubTotales();
		Retencion retencion = new Retencion();
		retencion.setCodigoRetencion("1");
		retencion.setMontoRetencion("1.00");
		totales.setRetencion(retencion);
		totales.setListaPagoPlazo(new ListaPagoPlazo());
		// Two instalments (8.00 + 7.05 = 15.05) and two discounts, so gPagPlazo and gDescBonif
		// must each appear twice.
		totales.getListaPagoPlazo().setPagoPlazo(Documentos.lista(Documentos.cuota("8.00"), Documentos.cuota("7.05")));
		totales.setListaDescBonificacion(new ListaDescBonificacion());
		totales.getListaDescBonificacion().setDescuentoBonificacion(
				Documentos.lista(Documentos.descuento("0.50"), Documentos.descuento("0.25")));

		Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(d);
		assertEquals(respuesta.getMensaje(), "200", respuesta.getCodigo());

		Document xml = parse(Documentos.signedXml());
		String[] grupos = { "gFExp", "gDFRef", "gAutXML", "gMedicina", "gVehicNuevo", "gPedComIr", "gPedComGl", "gInfoLog",
				"gLcEntr", "gRetenc", "gPagPlazo", "gDescBonif" };
		for (String grupo : grupos) {
			// Each of the other groups was set once, so it must appear once.
			int esperados = grupo.equals("gPagPlazo") || grupo.equals("gDescBonif") ? 2 : 1;
			assertEquals(grupo, esperados, xml.getElementsByTagNameNS("*", grupo).getLength());
		}
		assertEquals("LOTE-A1", xml.getElementsByTagNameNS("*", "dNroLote").item(0).getTextContent());
		Node gRucTransp = xml.getElementsByTagNameNS("*", "gRucTransp").item(0);
		assertEquals("gInfoLog", gRucTransp.getParentNode().getLocalName());
		// getTextContent joins the child texts of type, RUC and check digit: "2" +
		// "155596713-2-2015" + "59" gives "2155596713-2-201559".
		assertEquals("2155596713-2-201559", gRucTransp.getTextContent());
		assertEquals("CARGA FRAGIL", xml.getElementsByTagNameNS("*", "dInfEmLog").item(0).getTextContent());
		// The same join for the delivery RUC: "2" + "8-888-888" + "05" gives "28-888-88805".
		assertEquals("28-888-88805", xml.getElementsByTagNameNS("*", "gRucLcEntr").item(0).getTextContent());
		// No element may be blank, so an optional value that was not filled in must not produce an
		// empty tag. Elements in the XML-DSig namespace are exempt, since some of them carry only
		// attributes. The namespace is read only for blank elements.
		NodeList elementos = xml.getElementsByTagName("*");
		for (int i = 0; i < elementos.getLength(); i++) {
			Node e = elementos.item(i);
			assertFalse(e.getNodeName() + " vacio", e.getTextContent().trim().isEmpty()
					&& !e.getNamespaceURI().equals(XMLSignature.XMLNS));
		}
	}

	@Test
	public void sinXmlEncEscritoNoHayQr() throws Exception {
		// The JSON is written to the offline-upload directory named by
		// felTrans.directorioOrigenSubirOffLine.
		File xmlEnc = new File(Documentos.settings().getProperty("felTrans.directorioOrigenSubirOffLine"), "xmlEnc.json");
		xmlEnc.delete();
		// A directory put where the file belongs stops the flow from writing xmlEnc.json. mkdirs
		// returns true only if the delete above cleared any earlier file, and the flow must then
		// answer 109 instead of producing a QR.
		assertTrue(xmlEnc.mkdirs());
		try {
			Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(Documentos.valido());
			assertEquals("109", respuesta.getCodigo());
		} finally {
			// The directory is empty, so delete removes it and later tests can write the file
			// again.
			xmlEnc.delete();
		}
	}

	@Test
	public void losAjustesNoQuedanAbiertos() throws Exception {
		assertEquals("200", new UsoPosterior().validacionUsoPosterior(Documentos.valido()).getCodigo());
		// /proc/self/fd lists this process's open descriptors on Linux, so this check needs that
		// platform.
		try (Stream<Path> descriptores = Files.list(Paths.get("/proc/self/fd"))) {
			assertEquals(0, descriptores.filter(fd -> {
				try {
					// Path.endsWith compares whole name elements, so only a link whose last
					// element is felTrans.properties counts. A descriptor that closes between
					// listing and reading throws, and it is counted as not open.
					return Files.readSymbolicLink(fd).endsWith("felTrans.properties");
				} catch (IOException e) {
					return false;
				}
			}).count());
		}
	}

	/**
	 * Applies one change to a fresh valid document and requires success; the response message
	 * labels the assertion.
	 */
	private static void emite(Consumer<DocumentoElectronico> cambio) throws Exception {
		DocumentoElectronico d = Documentos.valido();
		cambio.accept(d);
		Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(d);
		assertEquals(respuesta.getMensaje(), "200", respuesta.getCodigo());
	}

	@Test
	public void camposOpcionalesSinInformarSeEmiten() throws Exception {
		// Each call leaves one optional value empty or null, and the document must still be
		// emitted.
		emite(d -> d.getDatosTransaccion().setTipoVenta(""));
		emite(d -> {
			// Under emission type "03" an informed MotivoContingencia is rejected, but null is
			// accepted.
			d.getDatosTransaccion().setTipoEmision("03");
			d.getDatosTransaccion().setMotivoContingencia(null);
		});
		emite(d -> {
			d.getDatosTransaccion().setListaDocsFiscalReferenciados(new ListaDocsFiscalReferenciados());
			// A referenced document with no fields set passes, so each of its fields is optional.
			d.getDatosTransaccion().getListaDocsFiscalReferenciados().getDocFiscalReferenciado().add(new DocFiscalReferenciado());
		});
		emite(d -> d.getListaItems().getItem().get(0).setVehiculo(Documentos.vehiculoMinimo()));
		emite(d -> {
			d.getTotalesSubTotales().setListaPagoPlazo(new ListaPagoPlazo());
			d.getTotalesSubTotales().getListaPagoPlazo().setPagoPlazo(Documentos.lista(Documentos.cuota("16.05")));
			// One instalment of 16.05 with an empty info text.
			d.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(0).setInfoPagoCuota("");
		});
	}

	@Test
	public void totalesDeCadaDocumento() throws Exception {
		UsoPosterior uso = new UsoPosterior();
		// Two documents go through the same instance. Equal totals on the second pass show the
		// totals are recomputed per document, not added to the first.
		for (int vez = 0; vez < 2; vez++) {
			DocumentoElectronico d = Documentos.valido();
			d.getListaItems().getItem().get(0).setValorISC("0.50");
			d.getListaItems().getItem().get(0).setPrecioAcarreo("2.00");
			d.getListaItems().getItem().get(0).setPrecioSeguro("1.00");
			assertEquals("200", uso.validacionUsoPosterior(d).getCodigo());
			// calculoTotalSubTotal is read straight off the instance after the call, so it holds
			// the totals of the last document emitted.
			TotalSubTotal totales = uso.calculoTotalSubTotal;
			assertEquals(15.00, totales.getTotalPrecioNeto(), 0);
			assertEquals(0.50, totales.getTotalISC(), 0);
			assertEquals(2.00, totales.getTotalAcarreoCobrado(), 0);
			assertEquals(1.00, totales.getTotalSeguroCobrado(), 0);
			assertEquals(1.55, totales.getTotalMontoGravado(), 0);
		}
	}

	/**
	 * Namespace awareness is needed for getLocalName and getElementsByTagNameNS, which otherwise
	 * give null and no matches.
	 */
	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
