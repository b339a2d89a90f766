/*
 * Wraps javax.crypto AES for bizContent. encrypt turns any cryptography failure into
 * IllegalStateException, while decrypt lets GeneralSecurityException reach the caller, usually
 * BadPaddingException when the key differs from the one used to encrypt.
 */
package org.belviza.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * bizContent的AES加解密：UTF-8明文，Base64密文。
 * 秘钥取字符串的UTF-8字节，补零或截取到16字节，同一明文和秘钥总得到同一密文
 */
public class AESUtils {
	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	public static String encrypt(String content, String key) {
		try {
			byte[] result = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(result);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("AES加密失败", e);
		}
	}

	public static String decrypt(String content, String key) throws GeneralSecurityException {
		// Text that is not valid Base64 throws IllegalArgumentException here, which a caller
		// catching only GeneralSecurityException will not catch.
		byte[] result = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(content));
		return new String(result, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
		// E.g. the 12-byte key YOUR_AES_KEY gains four zero bytes.
		byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
		return cipher;
	}
}
