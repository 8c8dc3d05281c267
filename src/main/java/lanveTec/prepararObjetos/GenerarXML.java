/*
 * Builds an electronic invoice XML tree with JDOM from a DocumentoElectronico and an Emisor, signs
 * a DOM copy of it, writes the signed result inside an encrypted JSON file and returns the QR
 * query string. generarXML reads felTrans.properties and adds children under the root rFE in a
 * fixed order: the header group gDGen, one gItem per item, the totals group gTot, then the
 * optional global groups. It then removes empty elements and passes the tree to obtenerQr.
 * obtenerQr serializes the tree compactly, hashes it, signs it with the first key of a JKS
 * keystore and appends a gNoFirm/dQRCode element holding the string from jwtToken, which gets its
 * HS256 token from createJWT. obtenerQr overwrites the keystore path and password, kept in static
 * fields, on every call.
 */
package lanveTec.prepararObjetos;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.xml.security.c14n.CanonicalizationException;
import org.apache.xml.security.c14n.InvalidCanonicalizerException;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.filter.ElementFilter;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.jdom2.util.IteratorIterable;
import org.json.simple.JSONObject;
import org.w3c.dom.CDATASection;
import org.xml.sax.SAXException;

import tf_pa_transmisionFel.Respuesta;

import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.Emisor;
import lanveTec.beans.TotalesSubTotales;
import lanveTec.utilidades.Encrypt;
import lanveTec.utilidades.Utils;

/**
 * Has only static members and is used without instances; because KEYSTORE_FILE and
 * KEYSTORE_PASSWORD are static and mutable, concurrent calls of obtenerQr share and overwrite the
 * same keystore settings.
 */
public class GenerarXML {

	/**
	 * Keystore format passed to KeyStore.getInstance, so the file named by felTrans.keystoreFile
	 * must be a JKS store for the load in obtenerQr to succeed.
	 */
	private static final String KEYSTORE_TYPE = "JKS";
	/**
	 * Path of the keystore file, assigned from felTrans.keystoreFile at the start of each
	 * obtenerQr call and read later in that same call.
	 */
	private static String KEYSTORE_FILE;
	/**
	 * Used both to open the keystore and to recover the key under its first alias, so the store
	 * and that key entry must share this one password.
	 */
	private static String KEYSTORE_PASSWORD;

	/**
	 * Returns the string produced by obtenerQr, or an empty string when an IOException reaches the
	 * catch at the end of the try. dIdS is written into dId and is also passed on as the value
	 * that goes into the QR query and the token, and dSegS fills dSeg. The order of the addContent
	 * calls sets the order of elements in the output, which is then serialized, hashed and signed,
	 * so moving a block changes the resulting XML and digest.
	 */
	public static String generarXML(DocumentoElectronico documentoUP, TotalesSubTotales totalesSubTotales,
			Emisor emisor, String dIdS, String dSegS)
			throws IOException, ParseException, InvalidAlgorithmParameterException, SAXException,
			ParserConfigurationException, TransformerException, JDOMException, MarshalException,
			XMLSignatureException, InvalidCanonicalizerException, CanonicalizationException, KeyStoreException,
			InvalidKeySpecException, KeyException, CertificateException, UnrecoverableKeyException, Exception {
		// Starts as an empty string so that the IOException path returns an empty value rather
		// than null.
		String qr = "";
		// Obtenemos los datos iniciales del emisor

		Properties propiedades = new Properties();
		// Relative path, so felTrans.properties is looked up in the process working directory. The
		// same file is read again in obtenerQr and createJWT.
		// Read as UTF-8 so that non-ASCII property values keep their characters.
		try (FileInputStream entrada = new FileInputStream("felTrans.properties");
				InputStreamReader entradaI = new InputStreamReader(entrada, Charset.forName("UTF-8"))) {
			// This load happens before the try below, so a missing or unreadable properties file
			// makes generarXML throw to its caller instead of returning an empty string.
			propiedades.load(entradaI);
		}
		// felTrans.ambiente fills iAmb here and is later passed to jwtToken, which calls trim on
		// it, so the property must be present for the QR step to work.
		String ambiente = propiedades.getProperty("felTrans.ambiente");
		// Datos del Emisor
		String rucEmi = propiedades.getProperty("emisor.numeroRUC");

		// Only IOException is caught around this block; any other checked or runtime exception
		// raised while building, signing or writing propagates out of generarXML.
		try {
			// Namespace FacturaElectronica
			Namespace nameSpace = Namespace.getNamespace("http://dgi-fep.mef.gob.pa");

			// Elemento root de la FE
			Element rFE = new Element("rFE", nameSpace);

			// Creacion del documento XML a partir de rFE
			Document doc = new Document(rFE);

			// Elemento dVerForm
			rFE.addContent(new Element("dVerForm", nameSpace).setText("1.00"));

			// Elemento dId
			rFE.addContent(new Element("dId", nameSpace).setText(dIdS));

			// Elemento gDGen
			Element gDGen = new Element("gDGen", nameSpace);
			// Elemento iAmb
			gDGen.addContent(new Element("iAmb", nameSpace).setText(ambiente));
			// Elemento iTpEmis
			gDGen.addContent(
					new Element("iTpEmis", nameSpace).setText(documentoUP.getDatosTransaccion().getTipoEmision()));
			// Elemento dFechaCont opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getFechaInicioContingencia())) {
				// Optional leaves such as this one are added only when Utils.validateNull returns
				// false for the value, so an absent value produces no element instead of an empty
				// one.
				gDGen.addContent(new Element("dFechaCont", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getFechaInicioContingencia()));
			}
			// Elemento dMotCont Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getMotivoContingencia())) {
				// The contingency date and the contingency reason are checked separately, so
				// either one can appear without the other.
				gDGen.addContent(
						new Element("dMotCont", nameSpace).setText(documentoUP.getDatosTransaccion().getMotivoContingencia()));
			}
			// Elemento iDoc
			gDGen.addContent(new Element("iDoc", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getTipoDocumento()));
			// Elemento dNroDF
			gDGen.addContent(new Element("dNroDF", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getNumeroDocumentoFiscal()));
			// Elemento dPtoFacDF
			gDGen.addContent(new Element("dPtoFacDF", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getPuntoFacturacionFiscal()));
			// Elemento dSeg
			gDGen.addContent(new Element("dSeg", nameSpace).setText(dSegS));
			// Elemento dFechaEm Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getFechaEmision())) {
				// Header leaves that are not guarded like this are always created; if their text
				// ends up empty they are removed by the pruning loop near the end of the method,
				// so both routes leave no element in the output.
				gDGen.addContent(new Element("dFechaEm", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getFechaEmision()));
			}
			// Elemento dFechaSalida opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getFechaSalida())) {
				gDGen.addContent(new Element("dFechaSalida", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getFechaSalida()));
			}
			// Elemento iNatOp
			gDGen.addContent(new Element("iNatOp", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getNaturalezaOperacion()));
			// Elemento iTipoOp
			gDGen.addContent(new Element("iTipoOp", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getTipoOperacion()));
			// Elemento iDest
			gDGen.addContent(new Element("iDest", nameSpace).setText(documentoUP.getDatosTransaccion().getDestinoOperacion()));
			// Elemento iFormCAFE
			gDGen.addContent(new Element("iFormCAFE", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getFormatoCAFE()));
			// Elemento iEntCAFE
			gDGen.addContent(new Element("iEntCAFE", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getEntregaCAFE()));
			// Elemento dEnvFE
			gDGen.addContent(new Element("dEnvFE", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getEnvioContenedor()));
			// Elemento iProGen
			gDGen.addContent(new Element("iProGen", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getProcesoGeneracion()));
			// Elemento iTipoTranVenta
			gDGen.addContent(new Element("iTipoTranVenta", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getTipoVenta()));
			// Elemento iTipoSuc Opcional
			if (!Utils.validateNull(documentoUP.getTipoSucursal())) {
				// The branch type is read from the document itself, not from its transaction data
				// like the surrounding gDGen fields.
				gDGen.addContent(new Element("iTipoSuc", nameSpace).setText(documentoUP.getTipoSucursal()));
			}
			// Elemento dInfEmFE Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getInformacionInteres())) {
				gDGen.addContent(
						new Element("dInfEmFE", nameSpace).setText(documentoUP.getDatosTransaccion().getInformacionInteres()));
			}
			// Elemento gEmis
			Element gEmis = new Element("gEmis", nameSpace);
			// Elemento gRucEmi
			Element gRucEmi = new Element("gRucEmi", nameSpace);
			// The issuer RUC triple and the rest of gEmis come from the Emisor argument, not from
			// the properties file; rucEmi read above is used only as the RUC key of the JSON
			// written by obtenerQr.
			gRucEmi.addContent(new Element("dTipoRuc", nameSpace).setText(emisor.getTipoContribuyente()));
			gRucEmi.addContent(new Element("dRuc", nameSpace).setText(emisor.getNumeroRUC()));
			gRucEmi.addContent(new Element("dDV", nameSpace).setText(emisor.getDigitoVerificadorRUC()));
			gEmis.addContent(gRucEmi);
			// Elemento dNombEm
			gEmis.addContent(new Element("dNombEm", nameSpace).setText(emisor.getRazonSocial()));
			// Elemento dSucEm
			gEmis.addContent(new Element("dSucEm", nameSpace).setText(emisor.getSucursal()));
			// Elemento dCoordEm
			gEmis.addContent(new Element("dCoordEm", nameSpace).setText(emisor.getCoordenadas()));
			// Elemento dDirecEm
			gEmis.addContent(new Element("dDirecEm", nameSpace).setText(emisor.getDireccion()));
			// Elemento gUbiEm
			Element gUbiEm = new Element("gUbiEm", nameSpace);
			// The four location leaves are added without checks; if all of them are empty, gUbiEm
			// has an empty combined value and the pruning loop removes the whole group.
			gUbiEm.addContent(new Element("dCodUbi", nameSpace).setText(emisor.getCodigoUbicacion()));
			gUbiEm.addContent(new Element("dCorreg", nameSpace).setText(emisor.getCorregimiento()));
			gUbiEm.addContent(new Element("dDistr", nameSpace).setText(emisor.getDistrito()));
			gUbiEm.addContent(new Element("dProv", nameSpace).setText(emisor.getProvincia()));
			gEmis.addContent(gUbiEm);
			// Elemento dTfnEm Opcional
			if (!Utils.validateNull(emisor.getTelefono1())) {
				// Up to three dTfnEm siblings are emitted, one for each non-empty phone, in the
				// order 1, 2, 3 and with no gap for a skipped one; for example, with phones 1 and
				// 3 set, gEmis gets two dTfnEm elements holding those two numbers.
				gEmis.addContent(new Element("dTfnEm", nameSpace).setText(emisor.getTelefono1()));
			}
			if (!Utils.validateNull(emisor.getTelefono2())) {
				gEmis.addContent(new Element("dTfnEm", nameSpace).setText(emisor.getTelefono2()));
			}
			if (!Utils.validateNull(emisor.getTelefono3())) {
				gEmis.addContent(new Element("dTfnEm", nameSpace).setText(emisor.getTelefono3()));
			}
			// Elemento dCorElectEmi Opcional
			if (!Utils.validateNull(emisor.getCorreoElectronico1())) {
				// Emails follow the same rule as the phones: each one that is present becomes its
				// own dCorElectEmi sibling, placed after every dTfnEm.
				gEmis.addContent(new Element("dCorElectEmi", nameSpace).setText(emisor.getCorreoElectronico1()));
			}
			if (!Utils.validateNull(emisor.getCorreoElectronico2())) {
				gEmis.addContent(new Element("dCorElectEmi", nameSpace).setText(emisor.getCorreoElectronico2()));
			}
			if (!Utils.validateNull(emisor.getCorreoElectronico3())) {
				gEmis.addContent(new Element("dCorElectEmi", nameSpace).setText(emisor.getCorreoElectronico3()));
			}
			// Se agrega los datos del Emisor al GDGen
			gDGen.addContent(gEmis);

			// Datos del Receptor

			// Elemento gDatRec
			Element gDatRec = new Element("gDatRec", nameSpace);
			// Every receiver field is read through getCliente() with no null check, so the
			// transaction data must carry a client object.
			gDatRec.addContent(new Element("iTipoRec", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getCliente().getTipoClienteFE()));
			// Elemento gRucRec
			Element gRucRec = new Element("gRucRec", nameSpace);
			gRucRec.addContent(new Element("dTipoRuc", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getCliente().getTipoContribuyente()));
			gRucRec.addContent(
					new Element("dRuc", nameSpace).setText(documentoUP.getDatosTransaccion().getCliente().getNumeroRUC()));
			gRucRec.addContent(new Element("dDV", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getCliente().getDigitoVerificadorRUC()));
			gDatRec.addContent(gRucRec);
			// Elemento dNombRec
			gDatRec.addContent(new Element("dNombRec", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getCliente().getRazonSocial()));
			// Elemento dDirecRec
			gDatRec.addContent(new Element("dDirecRec", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getCliente().getDireccion()));
			// Elemento gUbiRec
			Element gUbiRec = new Element("gUbiRec", nameSpace);
			gUbiRec.addContent(new Element("dCodUbi", nameSpace)
					.setText(documentoUP.getDatosTransaccion().getCliente().getCodigoUbicacion()));
			gUbiRec.addContent(
					new Element("dCorreg", nameSpace).setText(documentoUP.getDatosTransaccion().getCliente().getCorregimiento()));
			gUbiRec.addContent(
					new Element("dDistr", nameSpace).setText(documentoUP.getDatosTransaccion().getCliente().getDistrito()));
			gUbiRec.addContent(
					new Element("dProv", nameSpace).setText(documentoUP.getDatosTransaccion().getCliente().getProvincia()));
			gDatRec.addContent(gUbiRec);

			// Elemento gIdExt Opcional
			Element gIdExt = new Element("gIdExt", nameSpace);
			// gIdExt is always built, but it is attached to gDatRec only after both of its
			// optional children have been decided.
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getNroIdentificacionExtranjero())) {
				gIdExt.addContent(new Element("dIdExt", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getNroIdentificacionExtranjero()));
			}
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getPaisExtranjero())) {
				gIdExt.addContent(new Element("dPaisExt", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getPaisExtranjero()));
			}
			// getValue concatenates the text of all descendants, so when neither dIdExt nor
			// dPaisExt was added the value is empty and the group is left out.
			if (!Utils.validateNull(gIdExt.getValue())) {
				gDatRec.addContent(gIdExt);
			}
			// Elemento dTfnRec Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getTelefono1())) {
				// The receiver phones use the same one-element-per-present-value pattern as the
				// issuer phones, named dTfnRec here.
				gDatRec.addContent(new Element("dTfnRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getTelefono1()));
			}
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getTelefono2())) {
				gDatRec.addContent(new Element("dTfnRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getTelefono2()));
			}
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getTelefono3())) {
				gDatRec.addContent(new Element("dTfnRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getTelefono3()));
			}
			// Elemento dCorElectRec Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getCorreoElectronico1())) {
				gDatRec.addContent(new Element("dCorElectRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getCorreoElectronico1()));
			}
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getCorreoElectronico2())) {
				gDatRec.addContent(new Element("dCorElectRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getCorreoElectronico2()));
			}
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getCorreoElectronico3())) {
				gDatRec.addContent(new Element("dCorElectRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getCorreoElectronico3()));
			}
			// Elemento cPaisRec Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getPais())) {
				// The country code and the free-text country description are independent optional
				// leaves and both can appear.
				gDatRec.addContent(new Element("cPaisRec", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getPais()));
			}
			// Elemento dPaisRecDesc Opcional
			if (!Utils.validateNull(documentoUP.getDatosTransaccion().getCliente().getPaisOtro())) {
				gDatRec.addContent(new Element("dPaisRecDesc", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getCliente().getPaisOtro()));
			}

			// Se agrega los datos de la gDatRec al GdGen
			gDGen.addContent(gDatRec);

			// Elemento gFExp Opcional
			if (documentoUP.getDatosTransaccion().getDatosFacturaExportacion() != null) {
				// Whether gFExp exists depends only on the export data object being non-null; its
				// six leaves are then always created, and any empty ones are dropped by the
				// pruning loop.
				Element gFExp = new Element("gFExp", nameSpace);
				gFExp.addContent(new Element("cCondEntr", nameSpace).setText(
						documentoUP.getDatosTransaccion().getDatosFacturaExportacion().getCondicionesEntrega()));
				gFExp.addContent(new Element("cMoneda", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getDatosFacturaExportacion().getMonedaOperExportacion()));
				gFExp.addContent(new Element("cMonedaDesc", nameSpace).setText(documentoUP.getDatosTransaccion()
						.getDatosFacturaExportacion().getMonedaOperExportacionNonDef()));
				gFExp.addContent(new Element("dCambio", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getDatosFacturaExportacion().getTipoDeCambio()));
				gFExp.addContent(new Element("dVTotEst", nameSpace).setText(
						documentoUP.getDatosTransaccion().getDatosFacturaExportacion().getMontoMonedaExtranjera()));
				gFExp.addContent(new Element("dPuertoEmbarq", nameSpace)
						.setText(documentoUP.getDatosTransaccion().getDatosFacturaExportacion().getPuertoEmbarque()));
				gDGen.addContent(gFExp);
			}

			// Elemento gDFRef. Documentos fiscales referenciados
			if (documentoUP.getDatosTransaccion().getListaDocsFiscalReferenciados() != null
					&& documentoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().size() > 0) {
				// The loop bound comes from the list wrapper's size(), but entries are read
				// through getDocFiscalReferenciado().get(i), so both must report the same count.
				// Each pass adds one gDFRef directly to gDGen, after gDatRec and any gFExp.
				for (int i = 0; i < documentoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().size(); i++) {
					Element gDFRef = new Element("gDFRef", nameSpace);
					// Elemento gRucEmDFRef
					Element gRucEmDFRef = new Element("gRucEmDFRef", nameSpace);
					// The RUC triple inside each reference is taken from the Emisor argument for
					// every entry, as is dNombEmRef below.
					gRucEmDFRef.addContent(new Element("dTipoRuc", nameSpace).setText(emisor.getTipoContribuyente()));
					gRucEmDFRef.addContent(new Element("dRuc", nameSpace).setText(emisor.getNumeroRUC()));
					gRucEmDFRef.addContent(new Element("dDV", nameSpace).setText(emisor.getDigitoVerificadorRUC()));
					gDFRef.addContent(gRucEmDFRef);

					// Elemento dNombEmRef
					gDFRef.addContent(new Element("dNombEmRef", nameSpace).setText(emisor.getRazonSocial()));
					// Elemento dFechaDFRef
					gDFRef.addContent(new Element("dFechaDFRef", nameSpace).setText(
							documentoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().getDocFiscalReferenciado()
									.get(i).getFechaEmisionDocFiscalReferenciado()));
					// Elemento gDFRefNum
					Element gDFRefNum = new Element("gDFRefNum", nameSpace);

					// Elemento gDFRefFE
					Element gDFRefFE = new Element("gDFRefFE", nameSpace);
					gDFRefFE.addContent(new Element("dCUFERef", nameSpace).setText(
							documentoUP.getDatosTransaccion().getListaDocsFiscalReferenciados().getDocFiscalReferenciado()
									.get(i).getCufeFEReferenciada()));
					// gDFRefNum always receives all three subgroups; those whose single number
					// leaf is empty end up with an empty value and are removed by the pruning
					// loop, leaving only the ones that have text.
					gDFRefNum.addContent(gDFRefFE);

					// Elemento gDFRefFacPap
					Element gDFRefFacPap = new Element("gDFRefFacPap", nameSpace);
					gDFRefFacPap
							.addContent(
									new Element("dNroFacPap", nameSpace).setText(documentoUP.getDatosTransaccion()
											.getListaDocsFiscalReferenciados().getDocFiscalReferenciado().get(i).getNroFacturaPapel()));
					gDFRefNum.addContent(gDFRefFacPap);

					// Elemento gDFRefFacIE
					Element gDFRefFacIE = new Element("gDFRefFacIE", nameSpace);
					gDFRefFacIE
							.addContent(
									new Element("dNroFacIE", nameSpace).setText(documentoUP.getDatosTransaccion()
											.getListaDocsFiscalReferenciados().getDocFiscalReferenciado().get(i).getNroFacturaImpFiscal()));
					gDFRefNum.addContent(gDFRefFacIE);
					gDFRef.addContent(gDFRefNum);
					gDGen.addContent(gDFRef);
				}

			}

			// Elemento gAutXML. Autorizados a descargar la FE y sus eventos
			if (documentoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos() != null
					&& documentoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().size() > 0) {
				// Emits one gAutXML per authorized party, each placed directly in gDGen after any
				// gDFRef elements.
				for (int i = 0; i < documentoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos().size(); i++) {
					Element gAutXML = new Element("gAutXML", nameSpace);
					Element gRucAutXML = new Element("gRucAutXML", nameSpace);
					gRucAutXML.addContent(
							new Element("dTipoRuc", nameSpace)
									.setText(documentoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos()
											.getAutorizadoDescargaFEyEventos().get(i).getTipoContribuyente()));
					gRucAutXML.addContent(new Element("dRuc", nameSpace).setText(documentoUP.getDatosTransaccion()
							.getListaAutorizadosDescargaFEyEventos().getAutorizadoDescargaFEyEventos().get(i).getRucReceptor()));
					gRucAutXML.addContent(new Element("dDV", nameSpace)
							.setText(documentoUP.getDatosTransaccion().getListaAutorizadosDescargaFEyEventos()
									.getAutorizadoDescargaFEyEventos().get(i).getDigitoVerifRucReceptor()));
					gAutXML.addContent(gRucAutXML);
					gDGen.addContent(gAutXML);
				}
			}

			// Se agrega gDGen al documento
			doc.getRootElement().addContent(gDGen);

			// *************************************************************************************************
			// Se añaden todos los items en elementos gItem
			// *************************************************************************************************
			if (documentoUP.getListaItems() != null && documentoUP.getListaItems().size() > 0) {
				// dSecItem is the 1-based loop position rather than a value from the item, so the
				// third item in the list is numbered 3 whatever its own data says.
				for (int i = 0; i < documentoUP.getListaItems().size(); i++) {
					// Se crea elemento gItem
					Element gItem = new Element("gItem", nameSpace);
					// Secuencial
					gItem.addContent(new Element("dSecItem", nameSpace).setText(String.valueOf(i + 1)));
					// Descripcion del Producto o Servicio
					gItem.addContent(new Element("dDescProd", nameSpace)
							.setText(documentoUP.getListaItems().getItem().get(i).getDescripcion()));
					// Elemento dCodProd
					gItem.addContent(
							new Element("dCodProd", nameSpace).setText(documentoUP.getListaItems().getItem().get(i).getCodigo()));
					// Elemento cUnidad
					gItem.addContent(new Element("cUnidad", nameSpace)
							.setText(documentoUP.getListaItems().getItem().get(i).getUnidadMedida()));
					// Elemento dCantCodInt
					gItem.addContent(new Element("dCantCodInt", nameSpace)
							.setText(documentoUP.getListaItems().getItem().get(i).getCantidad()));

					// Campos opcionales del item
					// Elemento dFechaFab
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getFechaFabricacion())) {
						// Manufacture and expiry dates, the two product-class codes and the unit
						// of measure are each added only when present and keep this fixed order
						// inside gItem.
						gItem.addContent(new Element("dFechaFab", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getFechaFabricacion()));
					}
					// Elemento dFechaCad
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getFechaCaducidad())) {
						gItem.addContent(new Element("dFechaCad", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getFechaCaducidad()));
					}
					// Elemento dCodCPBSabr, Clave del Producto/Servicio
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getCodigoCPBSAbrev())) {
						gItem.addContent(new Element("dCodCPBSabr", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getCodigoCPBSAbrev()));
					}
					// Elemento dCodCPBScmp, Clave del Producto/Servicio
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getCodigoCPBS())) {
						gItem.addContent(new Element("dCodCPBScmp", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getCodigoCPBS()));
					}
					// Elemento cUnidadCPBS, Unidad de Medida del Producto/Servicio
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getUnidadMedidaCPBS())) {
						gItem.addContent(new Element("cUnidadCPBS", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getUnidadMedidaCPBS()));
					}
					
					// Elemento dInfEmFE
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getInfoItem())) {
						// Uses the same element name as the general info leaf in gDGen, but here
						// it carries the item's own info and sits inside gItem.
						gItem.addContent(new Element("dInfEmFE", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getInfoItem()));
					}

					// *******************************************************************************************************************
					// Se crea elemento gPrecios
					Element gPrecios = new Element("gPrecios", nameSpace);
					// Elemento dPrUnit
					gPrecios.addContent(new Element("dPrUnit", nameSpace)
							.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getPrecioUnitario())));
					// Elemento dPrUnitDesc
					gPrecios.addContent(new Element("dPrUnitDesc", nameSpace)
							.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getPrecioUnitarioDescuento())));
					// Elemento dPrItem
					gPrecios.addContent(new Element("dPrItem", nameSpace)
							.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getPrecioItem())));

					// Elemento dPrAcarItem (Opcional)
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getPrecioAcarreo())) {
						// Carriage and insurance prices are optional leaves; the unit,
						// discounted-unit, item and total prices are always added after going
						// through Utils.verificarNullEspacioTrimConvertDecimal, and dValTotItem
						// comes last in gPrecios.
						gPrecios.addContent(new Element("dPrAcarItem", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getPrecioAcarreo())));
					}

					// Elemento dPrSegItem (Opcional)
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getPrecioSeguro())) {
						gPrecios.addContent(new Element("dPrSegItem", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getPrecioSeguro())));
					}

					// Elemento dValTotItem
					gPrecios.addContent(new Element("dValTotItem", nameSpace)
							.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getValorTotal())));

					// Se valida que el elemento gPrecios no venga vacio
					if (!Utils.validateNull(gPrecios.getValue())) {
						// The group is attached only when Utils.validateNull returns false for the
						// combined text of its leaves, so an item whose prices are all empty has
						// no gPrecios.
						gItem.addContent(gPrecios);
					}
					// *******************************************************************************************************************
					// Elemento gCodItem (Opcional)
					Element gCodItem = new Element("gCodItem", nameSpace);
					// Elemento dGTINCom
					gCodItem.addContent(new Element("dGTINCom", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getListaItems().getItem().get(i).getCodigoGTIN())));

					// Elemento dCantGTINCom (Opcional)
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getCantGTINCom())) {
						// The GTIN codes are always added (trimmed through
						// Utils.verificarNullEspacioTrim) while their quantities are optional, so
						// the order is code, quantity, inventory code, inventory quantity.
						gCodItem.addContent(new Element("dCantGTINCom", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getCantGTINCom())));
					}
					// Elemento dGTINInv
					gCodItem.addContent(new Element("dGTINInv", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getListaItems().getItem().get(i).getCodigoGTINInv())));
					// Elemento dCantComInvent (Opcional)
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getCantGTINComInv())) {
						gCodItem.addContent(new Element("dCantComInvent", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getCantGTINComInv())));
					}

					// Se valida que el elemento gCodItem no venga vacio
					if (!Utils.validateNull(gCodItem.getValue())) {
						// As with gPrecios, gCodItem is attached only when its combined leaf text
						// passes the check.
						gItem.addContent(gCodItem);
					}

					// *******************************************************************************************************************

					// Elemento gITBMSItem. Información de ITBMS del Producto/Servicio
					Element gITBMSItem = new Element("gITBMSItem", nameSpace);
					// Elemento dTasaITBMS
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getTasaITBMS())) {
						// The tax rate is written as given, while the tax amount below goes
						// through the decimal converter.
						gITBMSItem.addContent(new Element("dTasaITBMS", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getTasaITBMS()));
					}
					// Elemento dValITBMS
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getValorITBMS())) {
						gITBMSItem.addContent(new Element("dValITBMS", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getValorITBMS())));
					}

					// Se valida que el elemento gITBMSItem no venga vacio
					if (!Utils.validateNull(gITBMSItem.getValue())) {
						// gITBMSItem is attached only when at least one of its two optional leaves
						// produced text.
						gItem.addContent(gITBMSItem);
					}

					// *******************************************************************************************************************

					// Se crea el elemento gISCItem. Información de ISC del Producto/Servicio.

					Element gISCItem = new Element("gISCItem", nameSpace);
					// Elemento dTasaISC
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getTasaISC())) {
						// For ISC both the rate and the amount go through the decimal converter,
						// unlike the ITBMS rate above.
						gISCItem.addContent(new Element("dTasaISC", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getTasaISC())));
					}
					// Elemento dValISC
					if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getValorISC())) {
						gISCItem.addContent(new Element("dValISC", nameSpace)
								.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getValorISC())));
					}

					// Se valida que el elemento gISCItem no venga vacio
					if (!Utils.validateNull(gISCItem.getValue())) {
						// gISCItem is attached only when its rate or its amount produced text.
						gItem.addContent(gISCItem);
					}

					// *******************************************************************************************************************

					// Elemento gMedicina (Opcional)
					if (documentoUP.getListaItems().getItem().get(i).getMedicina() != null) {
						// Unlike the price and tax groups, gMedicina is attached whenever the
						// medicine object exists, even if both of its leaves were skipped; in that
						// case the empty group is taken out by the pruning loop.
						Element gMedicina = new Element("gMedicina", nameSpace);
						// Elemento dNroLote
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getMedicina().getNroLote())) {
							gMedicina.addContent(new Element("dNroLote", nameSpace)
									.setText(Utils.verificarNullEspacioTrim(documentoUP.getListaItems().getItem().get(i).getMedicina().getNroLote())));
						}
						// Elemento dCtLote
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getMedicina().getCantProductosLote())) {
							gMedicina.addContent(new Element("dCtLote", nameSpace)
									.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getListaItems().getItem().get(i).getMedicina().getCantProductosLote())));
						}
						gItem.addContent(gMedicina);
					}

					// Elemento gVehicNuevo (Opcional)
					if (documentoUP.getListaItems().getItem().get(i).getVehiculo() != null) {
						// Most vehicle leaves are created without checks and only a few (engine
						// power, capacity, paint type, condition and passengers) are guarded, so
						// an empty unguarded value survives until the pruning loop removes it.
						Element gVehicNuevo = new Element("gVehicNuevo", nameSpace);
						// Elemento iModOpVN
						gVehicNuevo.addContent(new Element("iModOpVN", nameSpace).setText(
								documentoUP.getListaItems().getItem().get(i).getVehiculo().getModalidadOperacionVenta()));
						// Elemento dModOpVNDesc
						gVehicNuevo.addContent(new Element("dModOpVNDesc", nameSpace).setText(
								documentoUP.getListaItems().getItem().get(i).getVehiculo().getModalidadOperacionVentaNoDef()));
						// Elemento dChasi (Obligatorio)
						gVehicNuevo.addContent(new Element("dChasi", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getChasis()));
						// Elemento dColorCod
						gVehicNuevo.addContent(new Element("dColorCod", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCodigoColor()));

						// Elemento dColorNomb
						gVehicNuevo.addContent(new Element("dColorNomb", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getColorNombre()));

						// Elemento dPotVeh
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getVehiculo().getPotenciaMotor())) {
							// Engine power and engine capacity are passed as given, with no
							// trimming or decimal conversion.
							gVehicNuevo.addContent(new Element("dPotVeh", nameSpace)
									.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getPotenciaMotor()));
						}
						// Elemento dCilin
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCapacidadMotor())) {
							gVehicNuevo.addContent(new Element("dCilin", nameSpace)
									.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCapacidadMotor()));
						}
						// Elemento dPesoNet
						gVehicNuevo.addContent(new Element("dPesoNet", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getPesoNeto()));
						// Elemento dPesoBruto
						gVehicNuevo.addContent(new Element("dPesoBruto", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getPesoBruto()));
						// Elemento iCombust
						gVehicNuevo.addContent(new Element("iCombust", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getTipoCombustible()));
						// Elemento dCombustDesc
						gVehicNuevo.addContent(new Element("dCombustDesc", nameSpace).setText(
								documentoUP.getListaItems().getItem().get(i).getVehiculo().getTipoCombustibleNoDef()));
						// Elemento dNroMotor
						gVehicNuevo.addContent(new Element("dNroMotor", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getNumeroMotor()));
						// Elemento dCapTracc
						gVehicNuevo.addContent(new Element("dCapTracc", nameSpace).setText(
								documentoUP.getListaItems().getItem().get(i).getVehiculo().getCapacidadTraccion()));
						// Elemento dEntreEj
						gVehicNuevo.addContent(new Element("dEntreEj", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getDistanciaEjes()));
						// Elemento dAnoMod
						gVehicNuevo.addContent(new Element("dAnoMod", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getAnoModelo()));
						// Elemento dAnoFab
						gVehicNuevo.addContent(new Element("dAnoFab", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getAnoFabricacion()));
						// Elemento iTipoPintura
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getVehiculo().getTipoPintura())) {
							gVehicNuevo.addContent(new Element("iTipoPintura", nameSpace)
									.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getTipoPintura()));
						}
						// Elemento dTipoPinturaDesc
						gVehicNuevo.addContent(new Element("dTipoPinturaDesc", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getTipoPinturaNodef()));
						// Elemento cTipoVehic
						gVehicNuevo.addContent(new Element("cTipoVehic", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getTipoVehiculo()));
						// Elemento cUsoVehic
						gVehicNuevo.addContent(new Element("cUsoVehic", nameSpace)
								.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getUsoVehiculo()));
						// Elemento iCondVehic
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCondicionVehiculo())) {
							gVehicNuevo.addContent(new Element("iCondVehic", nameSpace)
									.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCondicionVehiculo()));
						}
						// Elemento dLotac
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCapacidadPasajeros())) {
							gVehicNuevo.addContent(new Element("dLotac", nameSpace)
									.setText(documentoUP.getListaItems().getItem().get(i).getVehiculo().getCapacidadPasajeros()));
						}
						// The vehicle group is attached whenever the vehicle object is non-null,
						// after any gMedicina in the same gItem.
						gItem.addContent(gVehicNuevo);
					}

					// Elemento gPedComIr. Este campo sirve para informar el número del pedido del
					// comprador y el número de la posición (ítem del pedido)
					if (documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem() != null) {
						// The item-level order group is attached whenever its object exists; its
						// three leaves are each optional.
						Element gPedComIr = new Element("gPedComIr", nameSpace);
						// Elemento dNroPed
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem().getNroPedidoCompraItem())) {
							gPedComIr.addContent(new Element("dNroPed", nameSpace)
									.setText(documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem().getNroPedidoCompraItem()));
						}
						// Elemento dSecItemPed
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem().getNroItem())) {
							gPedComIr.addContent(new Element("dSecItemPed", nameSpace)
									.setText(Utils.verificarNullEspacioTrim(documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem().getNroItem())));
						}
						// Elemento dInfEmPedIt
						if (!Utils.validateNull(documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem().getInfoItem())) {
							gPedComIr.addContent(new Element("dInfEmPedIt", nameSpace)
									.setText(Utils.verificarNullEspacioTrim(documentoUP.getListaItems().getItem().get(i).getPedidoComercialItem().getInfoItem())));
						}

						// gPedComIr is the last child of gItem, so it always follows the price,
						// code, tax, medicine and vehicle groups.
						gItem.addContent(gPedComIr);
					}

					// se agrega el gItem
					doc.getRootElement().addContent(gItem);
				}
			}
			// *************************************************************************************************
			// *************************************************************************************************

			// -----------------------------------
			// Se agregan los elementos gTot y sus hijos gTotNeto, etc.
			// -----------------------------------
			Element gTot = new Element("gTot", nameSpace);

			// -----------------------------------
			// Empieza Totales
			// -----------------------------------
			// Se pasan los totales de la factura al elemento Totales
			// Total Precio Neto

			// Se valida si el SubTotales total de la factura si es distinto de null para
			// ser pasado al elemento Subtotales
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalPrecioNeto())) {
				// Totals go through the Tot variant of the decimal converter, while item amounts
				// above use the plain variant.
				gTot.addContent(new Element("dTotNeto", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalPrecioNeto())));
			}

			// Total de ITBMS
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalITBMS())) {
				gTot.addContent(new Element("dTotITBMS", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalITBMS())));
			}
			// Total de ISC
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalISC())) {
				gTot.addContent(new Element("dTotISC", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalISC())));
			}
			// Total de Monto Gravado (Nodo Opcional)
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalMontoGravado())) {
				gTot.addContent(new Element("dTotGravado", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalMontoGravado())));
			}
			// Total de Monto del Descuento (Nodo Opcional)
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalDescuento())) {
				gTot.addContent(new Element("dTotDesc", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalDescuento())));
			}

			// Total Monto del Acarreo (Nodo Opcional)
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalAcarreoCobrado())) {
				gTot.addContent(new Element("dTotAcar", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalAcarreoCobrado())));
			}

			// Total Monto de Seguro (Nodo Opcional)
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getValorSeguroCobrado())) {
				gTot.addContent(new Element("dTotSeg", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getValorSeguroCobrado())));
			}

			// Total Monto Valor Total de la Factura
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalFactura())) {
				gTot.addContent(new Element("dVTot", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalFactura())));
			}

			// Total Monto Pagado o Recibido
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalValorRecibido())) {
				gTot.addContent(new Element("dTotRec", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalValorRecibido())));
			}

			// Total Monto del Vuelto
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getVuelto())) {
				gTot.addContent(new Element("dVuelto", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getVuelto())));
			}

			// Tiempo de Pago
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTiempoPago())) {
				gTot.addContent(new Element("iPzPag", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getTotalesSubTotales().getTiempoPago())));
			}

			// Cantidad de Items
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getNroItems())) {
				// dNroItems comes from the totals object and does not depend on how many gItem
				// elements were emitted above.
				gTot.addContent(new Element("dNroItems", nameSpace)
						.setText(String.valueOf(Utils.verificarNullEspacioTrimInteger(documentoUP.getTotalesSubTotales().getNroItems()))));
			}

			// Total Monto Total de todos los ítems
			if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getTotalTodosItems())) {
				gTot.addContent(new Element("dVTotItems", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getTotalTodosItems())));
			}

			// Emits one gDescBonif per discount entry inside gTot, after all of the scalar total
			// leaves.
			if (documentoUP.getTotalesSubTotales().getListaDescBonificacion() != null
					&& documentoUP.getTotalesSubTotales().getListaDescBonificacion().size() > 0) {
				for (int i = 0; i < documentoUP.getTotalesSubTotales().getListaDescBonificacion().size(); i++) {
					// Se agregan los campos a gDescBonif
					Element gDescBonif = new Element("gDescBonif", nameSpace);
					// Contiene el detalle de Descuentos o Bonificaciones
					gDescBonif.addContent(new Element("dDetalDesc", nameSpace)
							.setText(documentoUP.getTotalesSubTotales().getListaDescBonificacion().getDescuentoBonificacion().get(i)
									.getDescDescuento()));
					// Contiene el valor del Descuento o Bonificaciones
					gDescBonif.addContent(new Element("dValDesc", nameSpace)
							.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getListaDescBonificacion()
									.getDescuentoBonificacion().get(i).getMontoDescuento())));
					// Se agrega un grupo gDescBonif por cada descuento o bonificacion
					gTot.addContent(gDescBonif);
				}

			}

			// The payment-method groups follow the discount groups in gTot, one gFormaPago for
			// each entry of the list.
			if (documentoUP.getTotalesSubTotales().getListaFormaPago() != null
					&& documentoUP.getTotalesSubTotales().getListaFormaPago().size() > 0) {
				// Esta información menciona la(s) forma(s) de pago de la venta realizada.

				for (int i = 0; i < documentoUP.getTotalesSubTotales().getListaFormaPago().size(); i++) {
					// Elemento gFormaPago. Se repite por cada forma de pago de la transacción.
					Element gFormaPago = new Element("gFormaPago", nameSpace);
					// Elemento iFormaPago
					gFormaPago.addContent(new Element("iFormaPago", nameSpace)
							.setText(documentoUP.getTotalesSubTotales().getListaFormaPago().getFormaPago().get(i).getFormaPagoFact()));
					// Elemento dFormaPagoDesc
					if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getListaFormaPago().getFormaPago().get(i).getDescFormaPago())) {
						// The payment description is optional, while dVlrCuota is always added, so
						// each gFormaPago has at least iFormaPago and dVlrCuota before pruning.
						gFormaPago
								.addContent(new Element("dFormaPagoDesc", nameSpace)
										.setText(Utils.verificarNullEspacioTrim(documentoUP.getTotalesSubTotales().getListaFormaPago()
												.getFormaPago().get(i).getDescFormaPago())));
					}

					// Elemento dVlrCuota, valor cobrado/abonado por la venta
					gFormaPago.addContent(new Element("dVlrCuota", nameSpace)
							.setText(Utils.verificarNullEspacioTrimConvertDecimalTot(documentoUP.getTotalesSubTotales().getListaFormaPago()
									.getFormaPago().get(i).getValorCuotaPagada())));
					// Se agrega el gFormaPago al gTot
					gTot.addContent(gFormaPago);
				}

			}

			// Elemento gRetenc, Información de Retención.
			if (documentoUP.getTotalesSubTotales().getRetencion() != null) {
				// gRetenc is added whenever the retention object exists, after the payment groups;
				// if both of its leaves are skipped it stays empty until the pruning loop.
				Element gRetenc = new Element("gRetenc", nameSpace);
				// Elemento cCodRetenc
				if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getRetencion().getCodigoRetencion())) {
					gRetenc.addContent(new Element("cCodRetenc", nameSpace)
							.setText(documentoUP.getTotalesSubTotales().getRetencion().getCodigoRetencion()));
				}
				// Elemento cValRetenc
				if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getRetencion().getMontoRetencion())) {
					// The retention amount is trimmed but not run through a decimal converter,
					// unlike the other amounts in gTot.
					gRetenc.addContent(new Element("cValRetenc", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getTotalesSubTotales().getRetencion().getMontoRetencion())));
				}
				// Se agrega el gRetenc al gTot
				gTot.addContent(gRetenc);
			}

			// Elemento gPagPlazo. Información de Pagos a Plazo. Numero de Pago
			if (documentoUP.getTotalesSubTotales().getListaPagoPlazo() != null
					&& documentoUP.getTotalesSubTotales().getListaPagoPlazo().size() > 0) {

				// Each installment gets dSecItem from its loop position, so numbering starts at 1
				// for the first installment and is unrelated to the numbering of gItem.
				for (int i = 0; i < documentoUP.getTotalesSubTotales().getListaPagoPlazo().size(); i++) {
					// Elemento gPagPlazo
					Element gPagPlazo = new Element("gPagPlazo", nameSpace);
					// Elemento dSecItem
					gPagPlazo.addContent(new Element("dSecItem", nameSpace).setText(String.valueOf(i + 1)));
					// Elemento dFecItPlazo
					if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getFechaVenceCuota())) {
						gPagPlazo.addContent(new Element("dFecItPlazo", nameSpace)
								.setText(documentoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getFechaVenceCuota()));
					}

					// The installment value is optional, while dInfPagPlazo is always added,
					// upper-cased and trimmed through Utils.verificarNullEspacioToUpperTrim.
					if (!Utils.validateNull(documentoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getValorCuota())) {
						gPagPlazo.addContent(new Element("dValItPlazo", nameSpace).setText(Utils.verificarNullEspacioTrimConvertDecimalTot(
								documentoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getValorCuota())));
					}

					// Elemento dInfPagPlazo
					gPagPlazo.addContent(new Element("dInfPagPlazo", nameSpace).setText(Utils
							.verificarNullEspacioToUpperTrim(documentoUP.getTotalesSubTotales().getListaPagoPlazo().getPagoPlazo().get(i).getInfoPagoCuota())));
					// Se agrega el gPagPlazo al gTot
					gTot.addContent(gPagPlazo);
				}
			}

			// Se agrega Totales al Documento
			doc.getRootElement().addContent(gTot);
			// -----------------------------------
			// Termina Totales
			// -----------------------------------

			// *************************************************************************************************
			// Se agregan los elementos de gPedComGl, gInfoLog, gRucTransp y gLcEntr
			// *************************************************************************************************

			// Elemento gPedComGl. Este campo sirve para informar el número del pedido del
			// comprador (Grupo Global).
			if (documentoUP.getPedidoComercialGlobal() != null) {
				// gPedComGl is added to the root after gTot only when the global order object
				// exists; dNumAcept is always created inside it.
				Element gPedComGl = new Element("gPedComGl", nameSpace);
				// Elemento dNroPed
				if (!Utils.validateNull(documentoUP.getPedidoComercialGlobal().getNroPedidoCompraGlobal())) {
					gPedComGl.addContent(new Element("dNroPed", nameSpace)
							.setText(documentoUP.getPedidoComercialGlobal().getNroPedidoCompraGlobal()));
				}
				// Elemento dNumAcept
				gPedComGl.addContent(new Element("dNumAcept", nameSpace).setText(
						Utils.verificarNullEspacioTrim(documentoUP.getPedidoComercialGlobal().getNroAceptacion())));
				// Elemento dInfEmPedGl
				if (!Utils.validateNull(documentoUP.getPedidoComercialGlobal().getInfoPedido())) {
					gPedComGl.addContent(new Element("dInfEmPedGl", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getPedidoComercialGlobal().getInfoPedido())));
				}

				// Se agrega gPedComGl al documento
				doc.getRootElement().addContent(gPedComGl);
			}

			// Elemento gInfoLog. Información de Logística
			if (documentoUP.getInfoLogistica() != null) {
				// dNroVols and dUnPesoTot are the String.valueOf of the integer helper's result,
				// and dPesoTot goes through the decimal converter.
				Element gInfoLog = new Element("gInfoLog", nameSpace);
				// Elemento dNroVols
				gInfoLog.addContent(new Element("dNroVols", nameSpace)
						.setText(String.valueOf(Utils.verificarNullEspacioTrimInteger(documentoUP.getInfoLogistica().getNroVolumenes()))));
				// Elemento dPesoTot
				gInfoLog.addContent(new Element("dPesoTot", nameSpace)
						.setText(Utils.verificarNullEspacioTrimConvertDecimal(documentoUP.getInfoLogistica().getPesoCarga())));
				// Elemento dUnPesoTot
				gInfoLog.addContent(new Element("dUnPesoTot", nameSpace)
						.setText(String.valueOf(Utils.verificarNullEspacioTrimInteger(documentoUP.getInfoLogistica().getUnidadPesoTotal()))));

				// Elemento dLicCamion
				if (!Utils.validateNull(documentoUP.getInfoLogistica().getLicVehiculoCarga())) {
					gInfoLog.addContent(new Element("dLicCamion", nameSpace).setText(documentoUP.getInfoLogistica().getLicVehiculoCarga()));
				}
				// Elemento dNomTransp
				if (!Utils.validateNull(documentoUP.getInfoLogistica().getRazonSocialTransportista())) {
					gInfoLog.addContent(new Element("dNomTransp", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoLogistica().getRazonSocialTransportista())));
				}
				// Elemento gRucTransp
				Element gRucTransp = new Element("gRucTransp", nameSpace);
				// The carrier RUC triple is always created and attached, so if all three values
				// are empty the pruning loop removes gRucTransp as a whole.
				gRucTransp.addContent(new Element("dTipoRuc", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoLogistica().getTipoRucTransportista())));
				gRucTransp.addContent(new Element("dRuc", nameSpace).setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoLogistica().getNumeroRucTransportista())));
				gRucTransp.addContent(new Element("dDV", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoLogistica().getDigitoVerifRucTransportista())));
				// Se agrega el grupo gRucTransp al gInfoLog
				gInfoLog.addContent(gRucTransp);

				// Elemento dInfEmLog
				gInfoLog.addContent(new Element("dInfEmLog", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoLogistica().getInfoLogistica())));

				// Se agrega gInfoLog al Documento
				doc.getRootElement().addContent(gInfoLog);
			}

			// Elemento gLcEntr. Información de Lugar de Entrega.
			if (documentoUP.getInfoEntrega() != null) {
				// The delivery-place group is added when its object exists and is the last group
				// appended before pruning and signing.
				Element gLcEntr = new Element("gLcEntr", nameSpace);
				// Elemento gRucLcEntr
				Element gRucLcEntr = new Element("gRucLcEntr", nameSpace);
				gRucLcEntr.addContent(new Element("dTipoRuc", nameSpace).setText(documentoUP.getInfoEntrega().getTipoRucEntrega()));
				gRucLcEntr.addContent(new Element("dRuc", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getNumeroRucEntrega())));
				gRucLcEntr.addContent(new Element("dDV", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getDigitoVerifRucEntrega())));
				// Attached only when the combined text of the three RUC leaves is non-empty, so a
				// delivery place with no RUC has no gRucLcEntr.
				if (!Utils.validateNull(gRucLcEntr.getValue())) {
					gLcEntr.addContent(gRucLcEntr);
				}

				// Elemento dNombLcEntr
				if (!Utils.validateNull(documentoUP.getInfoEntrega().getRazonSocialEntrega())) {
					gLcEntr.addContent(new Element("dNombLcEntr", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getRazonSocialEntrega())));
				}

				// Elemento dDirecLcEntr
				if (!Utils.validateNull(documentoUP.getInfoEntrega().getDireccionEntrega())) {
					gLcEntr.addContent(new Element("dDirecLcEntr", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getDireccionEntrega())));
				}

				// Elemento gUbiLcEntr.
				Element gUbiLcEntr = new Element("gUbiLcEntr", nameSpace);
				// Elemento dCodUbi
				gUbiLcEntr.addContent(new Element("dCodUbi", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getCodigoUbicacionEntrega())));
				// Elemento dCorreg
				gUbiLcEntr.addContent(new Element("dCorreg", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getCorregimientoEntrega())));
				// Elemento dDistr
				gUbiLcEntr.addContent(new Element("dDistr", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getDistritoEntrega())));
				// Elemento dProv
				gUbiLcEntr.addContent(new Element("dProv", nameSpace)
						.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getProvinciaEntrega())));
				// gUbiLcEntr is always attached, so its position between the address and the
				// phones is fixed even though empty leaves are removed later.
				gLcEntr.addContent(gUbiLcEntr);

				// Elemento dTfnLcEntr
				if (!Utils.validateNull(documentoUP.getInfoEntrega().getTelefonoEntrega())) {
					// The main phone and the alternate phone use different element names and are
					// each optional.
					gLcEntr.addContent(new Element("dTfnLcEntr", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getTelefonoEntrega())));
				}
				// Elemento dTfnAdLcEntr
				if (!Utils.validateNull(documentoUP.getInfoEntrega().getTelefonoEntregaAlt())) {
					gLcEntr.addContent(new Element("dTfnAdLcEntr", nameSpace)
							.setText(Utils.verificarNullEspacioTrim(documentoUP.getInfoEntrega().getTelefonoEntregaAlt())));
				}

				// Se agrega gLcEntr al documento
				doc.getRootElement().addContent(gLcEntr);
			}

			// Se eliminan los elementos vacios del documento
			IteratorIterable<Element> descendants = doc.getDescendants(new ElementFilter());
			// Walks every element in document order, parents before children, with the iterator's
			// remove taking an element out together with its subtree. Because getValue
			// concatenates all descendant text, a group whose leaves are all empty is removed as
			// one unit.
			while (descendants.hasNext()) {
				Element e = descendants.next();
				String currentValue = e.getValue();
				// Only an empty value or a value that is exactly one "\n" or one "\r" counts as
				// empty; a value made of spaces, or "\r\n", is kept.
				if (currentValue.isEmpty() || currentValue.equals("\n")
						|| currentValue.equals("\r")) {
					descendants.remove();
				}

			}
			// dIdS is passed as obtenerQr's cufe parameter, so the same value appears in dId, in
			// the QR query string and in the token claims.
			qr = obtenerQr(doc.getDocument(), ambiente, dIdS, rucEmi);

		} catch (IOException e) {
			// Prints and swallows the IOException, leaving qr empty; this also covers an
			// IOException from the properties load in obtenerQr, which sits outside that method's
			// own try.
			e.printStackTrace();
		}

		// Returns either the QR string from obtenerQr or the empty string it started with.
		return qr;
	}

	/**
	 * Signs the given tree, writes the signed XML into xmlEnc.json and returns the QR string. The
	 * steps must run in this order: compact serialization, digest, signing of a parsed DOM copy,
	 * QR insertion after signing, serialization, then encoding, encryption and writing.
	 * IOException and NoSuchAlgorithmException raised inside the try are caught here, while other
	 * exceptions go up to generarXML and its caller.
	 */
	private static String obtenerQr(Document doc, String ambiente, String cufe, String rucEmi)
			throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, IOException, ParserConfigurationException,
			TransformerException, JDOMException, MarshalException, XMLSignatureException, SAXException,
			InvalidCanonicalizerException, CanonicalizationException, KeyStoreException, InvalidKeySpecException,
			KeyException, CertificateException, UnrecoverableKeyException, Exception {

		// The properties are read again here instead of being passed in; this load is outside the
		// try, so its IOException propagates to generarXML's catch.
		Properties propiedades = new Properties();
		try (FileInputStream entrada = new FileInputStream("felTrans.properties");
				InputStreamReader entradaI = new InputStreamReader(entrada, Charset.forName("UTF-8"))) {
			propiedades.load(entradaI);
		}
		// Sets the shared static keystore fields for this call; they are read further down when
		// the keystore is opened.
		KEYSTORE_FILE = propiedades.getProperty("felTrans.keystoreFile");
		KEYSTORE_PASSWORD = propiedades.getProperty("felTrans.keystorePassword");

		Respuesta respuesta = new Respuesta();

		// Only used to choose the path separator for the output file.
		String osName = System.getProperty("os.name");

		String qR = "";

		try {

			// SE TRANSFORMA SIN FORMATO PARA QUE NO GENERE ENTERS
			XMLOutputter xmlOutput = new XMLOutputter(Format.getCompactFormat().setOmitDeclaration(true));
			// The compact format and omitted declaration make the serialization start directly at
			// rFE with no added indentation, which fixes the exact bytes that are hashed and
			// parsed below.
			String XMLtoString = xmlOutput.outputString(doc);
			// Also removes line breaks inside text values, so that the string hashed here and the
			// one parsed for signing below are the same characters.
			XMLtoString = XMLtoString.replaceAll("\n", "").replaceAll("\r", "");

			// GENERAR EL DIGEST DEL XML SIN FORMATO sin firma
			byte[] sha256 = DigestUtils.sha256(XMLtoString.getBytes("UTF-8"));

			// se codifica al final utilizando base64
			String digest = Base64.getEncoder().encodeToString(sha256);

			// CREACION DE LA FIRMA XML
			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
			// Both transforms used here take no parameters, so a null spec is accepted for each.
			TransformParameterSpec transformSpec = null;
			// Transformacion
			ArrayList<Transform> transformList = new ArrayList<Transform>();
			// Transformacion de entorno
			Transform envTransform = fac.newTransform(Transform.ENVELOPED, transformSpec);
			// transformacion de c14n
			Transform exc14nTransform = fac.newTransform(CanonicalizationMethod.EXCLUSIVE, transformSpec);
			// The enveloped transform comes first so that the Signature element is excluded before
			// exclusive canonicalization is applied to the rest of the document.
			transformList.add(envTransform);
			transformList.add(exc14nTransform);

			// Referencia con el metodo del digest
			Reference ref = fac.newReference("",
					fac.newDigestMethod(DigestMethod.SHA256, null),
					transformList, null, null);
			// Metodo de la firma electronica
			SignatureMethod signatureMethod = fac
					.newSignatureMethod(SignatureMethod.RSA_SHA256, null);
			// metodo de canonilizacion
			CanonicalizationMethod canonicalizationMethod = fac
					.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE,
							(C14NMethodParameterSpec) null);
			// creacion de la lista de la referencia
			ArrayList<Reference> refList = new ArrayList<Reference>();
			// The reference URI is the empty string, which points at the whole document the
			// signature is placed in.
			refList.add(ref);
			// RSA with SHA-256 needs an RSA private key.
			SignedInfo si = fac.newSignedInfo(canonicalizationMethod, signatureMethod, refList);

			// INFORMACION DEL CERTIFICADO DE KEYSTORE
			KeyStore ks = KeyStore.getInstance(KEYSTORE_TYPE);
			// Loading throws if the file is missing, is not a JKS store or the password fails the
			// store's integrity check; these exceptions are not caught in this method except
			// IOException.
			ks.load(new FileInputStream(KEYSTORE_FILE), KEYSTORE_PASSWORD.toCharArray());

			// Only the first alias is used; with an empty keystore, nextElement throws
			// NoSuchElementException under the Enumeration contract.
			String alias = ks.aliases().nextElement();
			// The key is recovered with the store password, so an entry protected by a different
			// password throws UnrecoverableKeyException.
			Key keyN = ks.getKey(alias, KEYSTORE_PASSWORD.toCharArray());

			KeyPair keyPair = null;
			// The pair is built only when the entry holds a private key, taking the public half
			// from the certificate under the same alias; for any other entry keyPair stays null
			// and getPrivate() on it throws when the sign context is built.
			if (keyN instanceof PrivateKey) {
				Certificate cert = ks.getCertificate(alias);
				PublicKey publicKey = cert.getPublicKey();
				keyPair = new KeyPair(publicKey, (PrivateKey) keyN);
			}

			// The same alias's certificate is cast to X509Certificate, so the entry must hold an
			// X.509 certificate.
			X509Certificate certificate = (X509Certificate) ks.getCertificate(alias);

			KeyInfoFactory keyInfoFactory = fac.getKeyInfoFactory();
			List<X509Certificate> x509Content = new ArrayList<X509Certificate>();
			x509Content.add(certificate);
			X509Data x509Data = keyInfoFactory.newX509Data(x509Content);
			// The certificate is embedded in KeyInfo as X509Data, so the signer's certificate
			// travels inside the signed XML.
			KeyInfo keyInfo = keyInfoFactory.newKeyInfo(Collections.singletonList(x509Data));

			// CREAR EL DOM DEL RESULTADO DE LA FIRMA CON EL XML

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness keeps the elements in rFE's namespace when the compact string is
			// parsed, which the exclusive canonicalization depends on.
			dbf.setNamespaceAware(true);
			// Se crea el Document a partir del XML sin formato
			DocumentBuilder builder = dbf.newDocumentBuilder();

			// se crea la firma
			org.w3c.dom.Document outputDom = builder.parse(new ByteArrayInputStream(XMLtoString.getBytes("UTF-8")));
			// The root element is given as the parent, so sign() appends the Signature element as
			// the last child of rFE, after every group built in generarXML.
			DOMSignContext dsc = new DOMSignContext(keyPair.getPrivate(), outputDom.getDocumentElement());
			XMLSignature signature = fac.newXMLSignature(si, keyInfo);
			// Se firma el documento
			signature.sign(dsc);

			// A transformer created with no stylesheet copies the DOM unchanged into the output
			// writer.
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = tf.newTransformer();

			// GENERACION DE QR
			qR = jwtToken(cufe, ambiente, digest);

			// Salida del XML firmado
			StringWriter sw = new StringWriter();

			// AQUI AGREGO QR

			org.w3c.dom.Element element = outputDom.getDocumentElement();

			// Both elements are created with createElement, so they have no namespace, unlike the
			// rFE children built with the JDOM namespace.
			org.w3c.dom.Element gNoFirm = outputDom.createElement("gNoFirm");
			org.w3c.dom.Element dQRCode = outputDom.createElement("dQRCode");
			// Appended after sign(), so gNoFirm was not part of the content the signature value
			// was computed over, and it follows the Signature element.
			element.appendChild(gNoFirm);
			// A null reference node makes insertBefore act as appendChild, placing dQRCode as
			// gNoFirm's only child.
			gNoFirm.insertBefore(dQRCode, null);

			// CDATA keeps the ampersands and other characters of the query string from being
			// escaped as entities when serialized.
			CDATASection cdata = outputDom.createCDATASection(qR);
			dQRCode.insertBefore(cdata, null);

			// FIN AQUI AGREGO QR

			trans.setOutputProperty(OutputKeys.INDENT, "no");
			// The serialized output starts with rFE and carries no XML declaration, matching the
			// form used for hashing above.
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			trans.setOutputProperty(OutputKeys.METHOD, "xml");
			// The declared UTF-8 encoding matters only for how characters are written to the
			// StringWriter; the bytes come from getBytes("UTF-8") below.
			trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			// SE IMPRIME EL DOCUMENTO
			trans.transform(new DOMSource(outputDom), new StreamResult(sw));

			// The string is the signed document followed by the unsigned gNoFirm element.
			String xmlString = sw.toString(); // eliminar enter de FE
			// No indentation is added, since any whitespace between the tags would change the
			// signed content; this strips the line breaks left in the base64 values.
			xmlString = xmlString.replaceAll("\n", "").replaceAll("\r", "");

			// The whole signed XML, QR included, is Base64-encoded from its UTF-8 bytes so that it
			// fits as a single JSON string value.
			String encodedString = Base64.getEncoder().encodeToString(xmlString.getBytes("UTF-8"));
			// Sistema encriptación de info

			String rutaDir;
			// Any os.name containing "Windows" gets a backslash and every other system gets a
			// forward slash.
			if (osName.contains("Windows")) {
				rutaDir = "\\";
			} else {
				rutaDir = "/";
			}

			// The JSON has two keys, RUC holding the properties-file RUC and Xml holding the
			// Base64 document; the JSON text is then passed to Encrypt.getAES.
			JSONObject myObject = new JSONObject();

			myObject.put("RUC", rucEmi);
			myObject.put("Xml", encodedString);

			Encrypt encryptAES = new Encrypt();
			String jsonStringEnc = encryptAES.getAES(String.valueOf(myObject));

			// The output directory comes from felTrans.directorioOrigenSubirOffLine and is
			// created, with any missing parents, when it does not exist.
			File directorioOrigenOffLine = new File(propiedades.getProperty("felTrans.directorioOrigenSubirOffLine"));

			if (!directorioOrigenOffLine.exists()) {
				directorioOrigenOffLine.mkdirs();
			}

			// The file name is fixed, so every call overwrites the xmlEnc.json written by the
			// previous call in the same directory.
			File archivoEnc = new File(directorioOrigenOffLine + rutaDir + "xmlEnc.json");
			// FileWriter without a charset argument writes with the platform default charset.
			FileWriter escribirEnc = new FileWriter(archivoEnc);
			escribirEnc.write(jsonStringEnc);
			escribirEnc.close();

		} // Catch de la firma electronica

		catch (IOException e) {
			// After an IOException the method returns an empty qR, also when the failure came
			// after jwtToken, for example while writing the file.
			qR = "";
			// Records error code 109 and the exception text in the local Respuesta.
			respuesta.setCodigo("109");
			respuesta.setMensaje("Error en generacion de Firma: " + e.toString());

		} catch (NoSuchAlgorithmException ex) {
			// On this path qR keeps whatever value it had already reached, unlike the IOException
			// path, which resets it to empty.
			respuesta.setCodigo("109");
			respuesta.setMensaje("Error en generacion de Firma: " + ex.toString());
			Logger.getLogger(GenerarXML.class.getName()).log(Level.SEVERE, null, ex);
		}
		// Returns the QR query string, or an empty string if an IOException was caught.
		return qR;
	}

	// metodos para crear el qr: jwtToken, hmacSha256 y createJWT
	public static String jwtToken(String cufe, String ambiente, String digestValue) throws NoSuchAlgorithmException {
		// Builds the QR content: a base address picked by ambiente, followed by the query
		// parameters chFE, iAmb, digestValue and jwt. ambiente must be non-null because trim is
		// called on it.
		String JwtPartFirst;
		// The comparison trims only for this choice; for example, ambiente " 1" picks the first
		// base, yet the query string below still contains iAmb= 1 with the space, because the
		// untrimmed value is appended.
		if (ambiente.trim().equals("1")) {
			JwtPartFirst = "https://dgi-fep.mef.gob.pa/Consultas/FacturasPorQR?";
		} else {
			// Every ambiente value other than "1" after trimming, such as "2", selects this second
			// base address.
			JwtPartFirst = "https://dgi-fep-test.mef.gob.pa:40001/Consultas/FacturasPorQR?";
		}
		// The token is made from the same three values that go into the query string, so the chFE,
		// iAmb and digestValue parameters match the token claims.
		String token = createJWT(cufe, ambiente, digestValue);
		// Values are joined as they are, without percent-encoding, so the Base64 digest's '+', '/'
		// and '=' characters appear unchanged in the query.
		return JwtPartFirst + "chFE=" + cufe + "&iAmb=" + ambiente + "&digestValue=" + digestValue + "&jwt=" + token;
	}

	/**
	 * Returns the Base64 text of the HMAC-SHA256 of data, keyed with the UTF-8 bytes of key; both
	 * strings must be non-null.
	 */
	public static String hmacSha256(String key, String data) throws Exception {
		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
		sha256_HMAC.init(secret_key);

		// Both the key and the data are encoded as UTF-8, so the same strings always give the same
		// Base64 result.
		return Base64.getEncoder().encodeToString(sha256_HMAC.doFinal(data.getBytes("UTF-8")));
	}

	// metodo para crear el token
	public static String createJWT(String cufe, String ambiente, String digestValue) throws NoSuchAlgorithmException {
		// The builder is created before the try so that compact() can still be called on it after
		// an exception has been logged.
		JwtBuilder builder = Jwts.builder();

		try {
			Properties propiedades = new Properties();
			try (FileInputStream entrada = new FileInputStream("felTrans.properties");
					InputStreamReader entradaI = new InputStreamReader(entrada, Charset.forName("UTF-8"))) {
				propiedades.load(entradaI);
			}
			// felTrans.qr is the HMAC secret for the token; the properties file is read on every
			// call.
			String key = propiedades.getProperty("felTrans.qr");

			// The secret is the raw UTF-8 bytes of the property value, with no Base64 decoding.
			byte[] secretKeyBytes = key.getBytes("UTF-8");

			// Se firma el JWT con la clave felTrans.qr
			builder.setHeaderParam("alg", "HS256").setHeaderParam("typ", "JWT").claim("chFE", cufe)
					.claim("iAmb", ambiente).claim("digestValue", digestValue)
					.signWith(SignatureAlgorithm.HS256, secretKeyBytes);

		} catch (MalformedJwtException e1) {
			// Exceptions inside the try are logged or printed and not rethrown, so the method goes
			// on to compact the builder in whatever state it had reached.
			e1.printStackTrace();
		} catch (UnsupportedEncodingException ex) {
			Logger.getLogger(GenerarXML.class.getName()).log(Level.SEVERE, null, ex);
		} catch (Exception ex) {
			Logger.getLogger(GenerarXML.class.getName()).log(Level.SEVERE, null, ex);
		}

		// Returns the compact header.payload.signature form, with claims chFE, iAmb and
		// digestValue and an HS256 signature made with the felTrans.qr bytes.
		return builder.compact();

	}

}
