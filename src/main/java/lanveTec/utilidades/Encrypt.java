package lanveTec.utilidades;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the offline upload file. AES/GCM/NoPadding, keyed with the UTF-8 bytes of
 * felTrans.aes (16, 24 or 32 bytes); the result is Base64 of the 12-byte IV followed by the
 * ciphertext and its 128-bit tag.
 */
public class Encrypt {

	public String getAES(String texto) throws Exception {
		Properties propiedades = new Properties();
		try (InputStreamReader entrada = new InputStreamReader(new FileInputStream("felTrans.properties"),
				Charset.forName("UTF-8"))) {
			propiedades.load(entrada);
		}
		String key = propiedades.getProperty("felTrans.aes");

		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
				new GCMParameterSpec(128, iv));
		byte[] cifrado = cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8));

		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + cifrado.length).put(iv).put(cifrado).array());
	}
}
