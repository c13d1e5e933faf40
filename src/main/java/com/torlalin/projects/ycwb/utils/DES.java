package com.torlalin.projects.ycwb.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Decodes the server's bodies: Base64 text of DES-encrypted UTF-8.
 */
public class DES {
	private static final String KEY = "ycwb2013";

	/**
	 * Throws for a body that is not Base64 of DES-encrypted text under this key.
	 */
	public static String decrypt(String data) throws Exception {
		// The cipher mode and padding must match the server's. Any mismatch makes doFinal throw.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		// The decrypted bytes are read as UTF-8.
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
