/*
 * Static factories for the tests: each call builds new beans, so a test can change what it gets
 * without affecting the next one. The invoice is assembled from item; the vehicle, installment and
 * discount builders each supply one extra bean for a given case or amount. settings, xmlEnc and
 * keystore each reread felTrans.properties from the working directory. xmlEnc reverses the Base64
 * and AES-GCM layout written by Encrypt, and signedXml takes its Xml entry. lista turns its
 * arguments into a mutable ArrayList.
 */
package lanveTec;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import lanveTec.beans.Cliente;
import lanveTec.beans.DatosTransaccion;
import lanveTec.beans.DescuentoBonificacion;
import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.FormaPago;
import lanveTec.beans.Item;
import lanveTec.beans.ListaFormaPago;
import lanveTec.beans.ListaItems;
import lanveTec.beans.PagoPlazo;
import lanveTec.beans.TotalesSubTotales;
import lanveTec.beans.Vehiculo;

/**
 * Test helpers: a valid two-item invoice, the settings, and the reading of xmlEnc.json.
 */
final class Documentos {

	/**
	 * The path is relative, so tests must run from the project root. The UTF-8 reader keeps
	 * non-ASCII values that Properties.load on a raw stream would read as ISO-8859-1.
	 */
	static Properties settings() throws Exception {
		Properties p = new Properties();
		try (InputStreamReader r = new InputStreamReader(new FileInputStream("felTrans.properties"), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		return p;
	}

	/**
	 * Description and code are built from the price, so "10.00" yields "PRODUCTO 10.00" and
	 * "P-10.00", and two items with equal prices share a code. valorTotal is taken as given, so
	 * callers pass price plus tax, for example 10.00 + 0.70 = 10.70.
	 */
	static Item item(String precio, String itbms, String total) {
		Item item = new Item();
		item.setDescripcion("PRODUCTO " + precio);
		item.setCodigo("P-" + precio);
		item.setUnidadMedida("und");
		item.setCantidad("1.00");
		item.setPrecioUnitario(precio);
		item.setPrecioItem(precio);
		item.setValorTotal(total);
		item.setTasaITBMS("01");
		item.setValorITBMS(itbms);
		return item;
	}

	static DocumentoElectronico valido() {
		Cliente cliente = new Cliente();
		cliente.setTipoClienteFE("01");
		cliente.setTipoContribuyente("2");
		cliente.setNumeroRUC("2-737-2342");
		cliente.setDigitoVerificadorRUC("10");
		cliente.setRazonSocial("CLIENTE S.A.");
		cliente.setDireccion("AVENIDA BALBOA");
		cliente.setCodigoUbicacion("8-8-7");
		cliente.setCorregimiento("BELLA VISTA");
		cliente.setDistrito("PANAMA");
		cliente.setProvincia("PANAMA");

		DatosTransaccion datos = new DatosTransaccion();
		datos.setTipoEmision("01");
		datos.setTipoDocumento("01");
		datos.setNumeroDocumentoFiscal("7");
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
		// The totals below follow from these two items: net 10.00 + 5.00 = 15.00, tax 0.70 + 0.35
		// = 1.05, total 10.70 + 5.35 = 16.05.
		items.getItem().add(item("10.00", "0.70", "10.70"));
		items.getItem().add(item("5.00", "0.35", "5.35"));

		FormaPago pago = new FormaPago();
		pago.setFormaPagoFact("02");
		// A single payment for the full 16.05, equal to totalFactura and totalValorRecibido.
		pago.setValorCuotaPagada("16.05");
		ListaFormaPago pagos = new ListaFormaPago();
		pagos.getFormaPago().add(pago);

		TotalesSubTotales totales = new TotalesSubTotales();
		totales.setTotalPrecioNeto("15.00");
		totales.setTotalITBMS("1.05");
		totales.setTotalMontoGravado("1.05");
		totales.setTotalFactura("16.05");
		totales.setTotalValorRecibido("16.05");
		totales.setTiempoPago("1");
		// Written by hand to match the two items; a test that adds items changes neither this
		// count nor the totals.
		totales.setNroItems("2");
		totales.setTotalTodosItems("16.05");
		totales.setListaFormaPago(pagos);

		DocumentoElectronico documento = new DocumentoElectronico();
		documento.setCodigoSucursalEmisor("0001");
		documento.setDatosTransaccion(datos);
		documento.setListaItems(items);
		documento.setTotalesSubTotales(totales);
		return documento;
	}

	/** A vehicle with its required fields alone. */
	static Vehiculo vehiculoMinimo() {
		Vehiculo v = new Vehiculo();
		v.setModalidadOperacionVenta("01");
		v.setChasis("1HGCM82633A004352");
		v.setCodigoColor("01");
		v.setPesoBruto("1500.0");
		v.setTipoCombustible("01");
		v.setNumeroMotor("MOTOR123");
		v.setTipoVehiculo("1");
		v.setUsoVehiculo("1");
		return v;
	}

	static Vehiculo vehiculo() {
		// Starts from vehiculoMinimo, so the required values are identical in both and only
		// optional ones are added.
		Vehiculo v = vehiculoMinimo();
		v.setModalidadOperacionVentaNoDef("VENTA NORMAL");
		v.setColorNombre("ROJO");
		v.setPotenciaMotor("150");
		v.setCapacidadMotor("2000");
		v.setPesoNeto("1200.5");
		v.setTipoCombustibleNoDef("GASOLINA REGULAR");
		v.setCapacidadTraccion("1000.0");
		v.setDistanciaEjes("2.5");
		v.setAnoModelo("2026");
		v.setAnoFabricacion("2026");
		v.setTipoPintura("1");
		v.setTipoPinturaNodef("METALICA BRILLANTE");
		v.setCondicionVehiculo("1");
		v.setCapacidadPasajeros("5");
		return v;
	}

	static PagoPlazo cuota(String valor) {
		// The due date and description are fixed; only the amount varies between calls.
		PagoPlazo cuota = new PagoPlazo();
		cuota.setFechaVenceCuota("2027-01-17T00:00:00-05:00");
		cuota.setValorCuota(valor);
		cuota.setInfoPagoCuota("CUOTA DEL PLAN DE PAGO");
		return cuota;
	}

	static DescuentoBonificacion descuento(String monto) {
		DescuentoBonificacion descuento = new DescuentoBonificacion();
		// The description embeds the amount, so "5.00" gives "DESCUENTO 5.00".
		descuento.setDescDescuento("DESCUENTO " + monto);
		descuento.setMontoDescuento(monto);
		return descuento;
	}

	/** Decrypts xmlEnc.json as the README describes it and parses its JSON. */
	static JSONObject xmlEnc() throws Exception {
		Properties p = settings();
		// The file must hold Base64 text alone: the basic decoder throws IllegalArgumentException
		// on any other character, a trailing line break included.
		byte[] data = Base64.getDecoder().decode(
				Files.readString(Paths.get(p.getProperty("felTrans.directorioOrigenSubirOffLine"), "xmlEnc.json")));
		ByteBuffer buffer = ByteBuffer.wrap(data);
		byte[] iv = new byte[12];
		// The first 12 bytes are the IV that Encrypt writes first; get moves the buffer past them.
		buffer.get(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(p.getProperty("felTrans.aes").getBytes(StandardCharsets.UTF_8), "AES"),
				new GCMParameterSpec(128, iv));
		// The rest is ciphertext followed by the 128-bit tag. doFinal checks the tag and throws
		// AEADBadTagException if the key differs from the one used to encrypt or if the data was
		// altered.
		byte[] json = cipher.doFinal(data, 12, data.length - 12);
		// The cast assumes the top-level JSON value is an object.
		return (JSONObject) new JSONParser().parse(new String(json, StandardCharsets.UTF_8));
	}

	static String signedXml() throws Exception {
		// The Xml entry holds the signed document as Base64 of its UTF-8 bytes.
		return new String(Base64.getDecoder().decode((String) xmlEnc().get("Xml")), StandardCharsets.UTF_8);
	}

	static KeyStore keystore() throws Exception {
		Properties p = settings();
		// The keystore type is fixed to JKS; the file path and password both come from the
		// settings.
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(p.getProperty("felTrans.keystoreFile"))) {
			ks.load(in, p.getProperty("felTrans.keystorePassword").toCharArray());
		}
		return ks;
	}

	/**
	 * The unchecked suppression covers the generic varargs array. Elements keep their order, and
	 * calling with no arguments gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	static <T> ArrayList<T> lista(T... elementos) {
		ArrayList<T> lista = new ArrayList<>();
		for (T e : elementos) {
			lista.add(e);
		}
		return lista;
	}

	/**
	 * The private constructor keeps the class static-only.
	 */
	private Documentos() {
	}
}
