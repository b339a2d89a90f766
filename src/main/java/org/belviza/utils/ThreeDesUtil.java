/*
 * Encrypts with the key rule AESUtils uses, but to 24 bytes; PlatformStub.decrypt3Des reverses it
 * with the same transformation.
 */
package org.belviza.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 进件报文的3DES加密：UTF-8明文，Base64密文，秘钥取字符串的UTF-8字节，补零或截取到24字节
 */
public class ThreeDesUtil {
	/**
	 * The key comes first and the text second, the reverse of AESUtils.encrypt.
	 */
	public static String encryptMode(String key, String text) {
		try {
			byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("3DES加密失败", e);
		}
	}
}
