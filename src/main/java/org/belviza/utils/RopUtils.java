/*
 * PlatformStub recomputes this signature over the form it receives, minus sign, so both ends must
 * hold the same names and values.
 */
package org.belviza.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 开放接口的请求签名：参数名排序后依次拼接参数名和参数值，前后各加秘钥，取SHA-1的大写十六进制
 */
public class RopUtils {
	public static String sign(Map<String, String> params, String secret) {
		StringBuilder text = new StringBuilder(secret);
		// E.g. secret sec with v=1.0, method=user.login and appKey=k1 hashes
		// "secappKeyk1methoduser.loginv1.0sec"; a null or empty value is skipped, the same as
		// leaving it out.
		for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
			if (param.getValue() != null && param.getValue().length() > 0) {
				text.append(param.getKey()).append(param.getValue());
			}
		}
		text.append(secret);
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			return MD5Utils.hex(digest).toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
