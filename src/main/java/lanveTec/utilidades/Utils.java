package lanveTec.utilidades;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;

/**
 * Text and amount helpers shared by the beans, the validation flow and the XML generation.
 */
public class Utils {

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * "" for null, otherwise the value trimmed.
	 */
	public static String verificarNullEspacioTrim(String valor) {
		return valor == null ? "" : valor.trim();
	}

	public static String verificarNullEspacioToUpperTrim(String valor) {
		return verificarNullEspacioTrim(valor).toUpperCase();
	}

	/**
	 * True for null, empty or blank text.
	 */
	public static boolean validateNull(String valor) {
		return verificarNullEspacioTrim(valor).isEmpty();
	}

	/**
	 * Security code of the document: a random number of at most nine digits.
	 */
	public static int genateKeyRandom() {
		return RANDOM.nextInt(1000000000);
	}

	/**
	 * Check digit of the CUFE: Luhn (mod 10) over the digits of the id, other characters skipped.
	 */
	public static int generatedDVCufe(String id) {
		int suma = 0;
		boolean doblar = true;
		for (int i = id.length() - 1; i >= 0; i--) {
			char c = id.charAt(i);
			if (!Character.isDigit(c)) {
				continue;
			}
			int digito = c - '0';
			if (doblar) {
				digito = digito * 2 > 9 ? digito * 2 - 9 : digito * 2;
			}
			suma += digito;
			doblar = !doblar;
		}
		return (10 - suma % 10) % 10;
	}

	/**
	 * Item amounts: "" for null or blank, otherwise the number as plain text with at least two
	 * decimals and at most six, so "3" gives "3.00" and "1.1234564" gives "1.123456".
	 */
	public static String verificarNullEspacioTrimConvertDecimal(String valor) {
		if (validateNull(valor)) {
			return "";
		}
		BigDecimal numero = new BigDecimal(valor.trim()).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros();
		return numero.setScale(Math.max(2, numero.scale())).toPlainString();
	}

	/**
	 * Totals: "" for null or blank, otherwise the number rounded to two decimals.
	 */
	public static String verificarNullEspacioTrimConvertDecimalTot(String valor) {
		if (validateNull(valor)) {
			return "";
		}
		return new BigDecimal(valor.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static int verificarNullEspacioTrimInteger(String valor) {
		return validateNull(valor) ? 0 : Integer.parseInt(valor.trim());
	}

	public double verificarNullEspacioTrimConvertDecimalCalc(String valor) {
		return validateNull(valor) ? 0 : Double.parseDouble(valor.trim());
	}

	public double redondeoDecimalCalc(double valor) {
		return BigDecimal.valueOf(valor).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
