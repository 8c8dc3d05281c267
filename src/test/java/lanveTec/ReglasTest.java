/*
 * Checks rules that the emission relies on without running it. The QR link's host depends on the
 * environment, and its JWT is signed with the felTrans.qr setting. It also covers the bean
 * constraints on single properties, the CUFE check digit, and how item and total amounts are
 * formatted.
 */
package lanveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import lanveTec.beans.DocumentoElectronico;
import lanveTec.beans.FormaPago;
import lanveTec.beans.Item;
import lanveTec.prepararObjetos.GenerarXML;
import lanveTec.utilidades.Utils;

/**
 * The QR of a CUFE, and the rules that the jobs rest on: the project's own constraints, the CUFE
 * check digit and the amount formatting.
 */
public class ReglasTest {

	/**
	 * One shared validator. validateValue checks a property's constraints against a candidate
	 * value without building the bean.
	 */
	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	@Test
	public void qrApuntaAlHostDelAmbienteYSuJwtSeVerifica() throws Exception {
		String cufe = "FE0120000155596713-2-2015-5900012026121700000000070010121387760671";
		// Environment "1" selects the dgi-fep host, and "2" selects the test host on port 40001.
		assertTrue(GenerarXML.jwtToken(cufe, "1", "abc=").startsWith("https://dgi-fep.mef.gob.pa/"));
		String qr = GenerarXML.jwtToken(cufe, "2", "abc=");
		assertTrue(qr, qr.startsWith("https://dgi-fep-test.mef.gob.pa:40001/"));
		assertTrue(qr, qr.contains("chFE=" + cufe + "&iAmb=2&digestValue=abc=&jwt="));

		byte[] clave = Documentos.settings().getProperty("felTrans.qr").getBytes(StandardCharsets.UTF_8);
		// The token is everything after "&jwt=" (five characters). Parsing fails unless the same
		// setting's UTF-8 bytes were used as the signing key.
		Claims claims = Jwts.parser().setSigningKey(clave).parseClaimsJws(qr.substring(qr.indexOf("&jwt=") + 5)).getBody();
		assertEquals(cufe, claims.get("chFE"));
		assertEquals("2", claims.get("iAmb"));
		assertEquals("abc=", claims.get("digestValue"));
	}

	@Test
	public void longitudDelCampo() {
		assertEquals(1, VALIDATOR.validateValue(DocumentoElectronico.class, "tipoSucursal", "12").size());
		assertEquals(0, VALIDATOR.validateValue(DocumentoElectronico.class, "tipoSucursal", "1").size());
		// A blank value passes the length rule, while "12" is too long and "CORTO" is too short
		// for its field.
		assertEquals(0, VALIDATOR.validateValue(DocumentoElectronico.class, "tipoSucursal", "  ").size());
		assertEquals(1, VALIDATOR.validateValue(FormaPago.class, "descFormaPago", "CORTO").size());
		assertEquals(0, VALIDATOR.validateValue(FormaPago.class, "descFormaPago", "TARJETA DE CREDITO").size());
	}

	@Test
	public void fechaDeCalendario() {
		// The date must exist on the calendar: 30 February fails, 29 February 2028 (a leap year)
		// passes, and an empty value passes.
		assertEquals(1, VALIDATOR.validateValue(Item.class, "fechaCaducidad", "2026-02-30").size());
		assertEquals(0, VALIDATOR.validateValue(Item.class, "fechaCaducidad", "2028-02-29").size());
		assertEquals(0, VALIDATOR.validateValue(Item.class, "fechaCaducidad", "").size());
	}

	@Test
	public void digitoVerificadorDelCufe() {
		assertEquals(3, Utils.generatedDVCufe("7992739871"));
		// Hyphens are ignored, so both forms give the same digit, 3.
		assertEquals(3, Utils.generatedDVCufe("7992-7398-71"));
	}

	@Test
	public void montosDeItemYDeTotales() {
		// Item amounts keep at least two and at most six decimals, rounding 1.1234567 to 1.123457.
		// Totals keep exactly two (1.123456 gives 1.12), and a blank total becomes "".
		assertEquals("3.00", Utils.verificarNullEspacioTrimConvertDecimal("3"));
		assertEquals("1.123456", Utils.verificarNullEspacioTrimConvertDecimal("1.123456"));
		assertEquals("1.123457", Utils.verificarNullEspacioTrimConvertDecimal("1.1234567"));
		assertEquals("1.12", Utils.verificarNullEspacioTrimConvertDecimalTot("1.123456"));
		assertEquals("", Utils.verificarNullEspacioTrimConvertDecimalTot(" "));
	}
}
