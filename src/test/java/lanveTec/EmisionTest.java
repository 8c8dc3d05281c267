package lanveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import lanveTec.utilidades.Utils;
import tf_pa_transmisionFel.Respuesta;

public class EmisionTest {

	@Test
	public void documentoValidoDaCufeYXmlFirmadoCifrado() throws Exception {
		Respuesta respuesta = new UsoPosterior().validacionUsoPosterior(Documentos.valido());

		assertEquals("200", respuesta.getCodigo());
		String cufe = respuesta.getCufe();
		assertTrue(cufe, cufe.startsWith("FE"));
		String id = cufe.substring(2, cufe.length() - 1);
		assertEquals(String.valueOf(Utils.generatedDVCufe(id)), cufe.substring(cufe.length() - 1));
		assertTrue(respuesta.getQr().contains("chFE=" + cufe));

		JSONObject json = Documentos.xmlEnc();
		assertEquals(Documentos.settings().getProperty("emisor.numeroRUC"), json.get("RUC"));
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document xml = dbf.newDocumentBuilder()
				.parse(new ByteArrayInputStream(Documentos.signedXml().getBytes(StandardCharsets.UTF_8)));
		assertEquals("rFE", xml.getDocumentElement().getLocalName());
		assertEquals(cufe, xml.getElementsByTagNameNS("*", "dId").item(0).getTextContent());

		// gNoFirm is added after signing and lies outside the signed content.
		Node gNoFirm = xml.getElementsByTagName("gNoFirm").item(0);
		gNoFirm.getParentNode().removeChild(gNoFirm);
		NodeList firmas = xml.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		assertEquals(1, firmas.getLength());
		KeyStore ks = Documentos.keystore();
		Certificate certificado = ks.getCertificate(ks.aliases().nextElement());
		DOMValidateContext contexto = new DOMValidateContext(certificado.getPublicKey(), firmas.item(0));
		XMLSignature firma = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto);
		assertTrue(firma.validate(contexto));
	}
}
