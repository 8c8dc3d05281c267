/*
 * Builds the issuer data and a document identifier, hands them to XML generation and wraps the
 * outcome in a Respuesta. datosEmisor reads felTrans.properties, fills an Emisor from its emisor.*
 * keys, and joins document, issuer and configuration fields with a zero-padded random code into
 * the CUFE string. It appends a check digit from Utils and passes everything to
 * GenerarXML.generarXML. A non-empty result yields code 200, while an empty result or any listed
 * exception yields code 109.
 */
package lanveTec.prepararObjetos;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;
import java.security.KeyStoreException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.Properties;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xml.security.c14n.CanonicalizationException;
import org.apache.xml.security.c14n.InvalidCanonicalizerException;
import org.jdom2.JDOMException;
import org.xml.sax.SAXException;

import tf_pa_transmisionFel.Respuesta;

import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.Emisor;
import lanveTec.beans.TotalesSubTotales;
import lanveTec.utilidades.Utils;

public class CargarObjetos {

	/**
	 * The properties file is reread on every call from a path relative to the working directory. A
	 * missing file throws before the try below and reaches the caller instead of becoming a 109
	 * response.
	 */
	public static Respuesta datosEmisor(DocumentoElectronico documentoUP, TotalesSubTotales totalesSubTotales)
			throws IOException, KeyStoreException, InvalidKeySpecException, KeyException, CertificateException,
			UnrecoverableKeyException, Exception {

		Properties propiedades = new Properties();

		Respuesta respuesta = new Respuesta();

		try (FileInputStream entrada = new FileInputStream("felTrans.properties");
				InputStreamReader entradaI = new InputStreamReader(entrada, Charset.forName("UTF-8"))) {
			propiedades.load(entradaI);
		}
		Emisor emisor = new Emisor();

		// These are declared outside the try so the catch can report whatever identifier was
		// built. A failure before dId is assigned leaves the response with an empty CUFE.
		String dSeg = "";
		String cufeOriginal = "";
		int dvCufe = 0;
		String dId = "";
		try {
			// A key absent from the file yields null, which is stored as is. Inside the
			// concatenation below, such a null appears as the text "null".
			emisor.setTipoContribuyente(propiedades.getProperty("emisor.tipoContribuyente"));
			emisor.setNumeroRUC(propiedades.getProperty("emisor.numeroRUC"));
			emisor.setDigitoVerificadorRUC(propiedades.getProperty("emisor.digitoVerificadorRUC"));
			emisor.setRazonSocial(propiedades.getProperty("emisor.razonSocial"));
			emisor.setSucursal(propiedades.getProperty("emisor.sucursal"));
			emisor.setCoordenadas(propiedades.getProperty("emisor.coordenadas"));
			emisor.setDireccion(propiedades.getProperty("emisor.direccion"));
			emisor.setCodigoUbicacion(propiedades.getProperty("emisor.codigoUbicacion"));
			emisor.setCorregimiento(propiedades.getProperty("emisor.corregimiento"));
			emisor.setDistrito(propiedades.getProperty("emisor.distrito"));
			emisor.setProvincia(propiedades.getProperty("emisor.provincia"));
			emisor.setTelefono1(propiedades.getProperty("emisor.telefono1"));
			emisor.setTelefono2(propiedades.getProperty("emisor.telefono2"));
			emisor.setTelefono3(propiedades.getProperty("emisor.telefono3"));
			emisor.setCorreoElectronico1(propiedades.getProperty("emisor.correoElectronico1"));
			emisor.setCorreoElectronico2(propiedades.getProperty("emisor.correoElectronico2"));
			emisor.setCorreoElectronico3(propiedades.getProperty("emisor.correoElectronico3"));

			String ambiente = propiedades.getProperty("felTrans.ambiente");

			// Zero-padding to nine characters turns 4821 into 000004821, and a longer value is
			// kept whole.
			dSeg = StringUtils.leftPad(String.valueOf(Utils.genateKeyRandom()), 9, "0");
			// The RUC is zero-padded to 20 characters and followed by a hyphen and its check
			// digit. From the emission date only characters 0-3, 5-6 and 8-9 are kept, dropping
			// positions 4 and 7. A date shorter than 10 characters throws
			// StringIndexOutOfBoundsException, which the catch does not list.
			cufeOriginal = documentoUP.getDatosTransaccion().getTipoDocumento() + emisor.getTipoContribuyente()
					+ StringUtils.leftPad(String.valueOf(emisor.getNumeroRUC()), 20, "0") + "-"
					+ emisor.getDigitoVerificadorRUC() + documentoUP.getCodigoSucursalEmisor()
					+ documentoUP.getDatosTransaccion().getFechaEmision().substring(0, 4)
					+ documentoUP.getDatosTransaccion().getFechaEmision().substring(5, 7)
					+ documentoUP.getDatosTransaccion().getFechaEmision().substring(8, 10)
					+ documentoUP.getDatosTransaccion().getNumeroDocumentoFiscal()
					+ documentoUP.getDatosTransaccion().getPuntoFacturacionFiscal()
					+ documentoUP.getDatosTransaccion().getTipoEmision() + ambiente + dSeg;

			dvCufe = Utils.generatedDVCufe(cufeOriginal);

			// The FE prefix, the concatenation and its check digit form dId, which serves as both
			// the response CUFE and the identifier given to XML generation.
			dId = "FE" + cufeOriginal + dvCufe;

			String qr = GenerarXML.generarXML(documentoUP, totalesSubTotales, emisor, dId, dSeg);

			// Only the length of the returned string decides success, and both branches fill the
			// two date fields with "-".
			if (qr.length() > 0) {
				respuesta.setCodigo("200");
				respuesta.setMensaje("El documento se envio correctamente");
				respuesta.setQr(qr);
				respuesta.setCufe(dId);
				respuesta.setFechaLimite("-");
				respuesta.setFechaRecepcionDGI("-");
			} else {
				respuesta.setCodigo("109");
				respuesta.setMensaje("Error en generacion de XML o Certificado no existe");
				respuesta.setQr(qr);
				respuesta.setCufe(dId);
				respuesta.setFechaLimite("-");
				respuesta.setFechaRecepcionDGI("-");
			}

		} catch (IOException | ParseException | InvalidAlgorithmParameterException | SAXException
				| ParserConfigurationException | TransformerException | JDOMException | MarshalException
				| XMLSignatureException | InvalidCanonicalizerException | CanonicalizationException e) {
			// This path leaves the QR unset and records the exception text in the message.
			respuesta.setCodigo("109");
			respuesta.setMensaje("Error en generacion de XML: " + e.toString());
			respuesta.setCufe(dId);
			respuesta.setFechaLimite("-");
			respuesta.setFechaRecepcionDGI("-");
		}

		return respuesta;
	}
}
