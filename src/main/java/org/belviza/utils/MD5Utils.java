/*
 * Every Java platform must support MessageDigest MD5, so the IllegalStateException branch is not
 * expected to run.
 */
package org.belviza.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加签：明文后接盐，取小写十六进制
 */
public class MD5Utils {
	public static String md5(String text, String salt) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((text + salt).getBytes(StandardCharsets.UTF_8));
			return hex(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder result = new StringBuilder();
		for (byte b : bytes) {
			// %02x prints a negative byte by its unsigned value, e.g. -1 as ff; RopUtils reuses
			// this helper.
			result.append(String.format("%02x", b));
		}
		return result.toString();
	}
}
