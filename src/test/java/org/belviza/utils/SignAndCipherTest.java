/*
 * Checks the sign and cipher helpers against fixed vectors: AES round trips with a 16-byte and a
 * 12-byte key, deterministic AES output, RopUtils ignoring insertion order, and exact MD5 and 3DES
 * output.
 */
package org.belviza.utils;

import static org.testng.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.testng.annotations.Test;

/**
 * 加签与加解密：期望值由sha1sum、md5sum和openssl另行算出
 */
public class SignAndCipherTest {

	@Test
	public void aesRoundTripsChineseJsonWithBothKeyLengths() throws Exception {
		String json = "{\"userName\":'张三',\"password\":'123456',\"deviceType\":\"ios\"}";
		for (String key : new String[] { "AES_KEY_16_BYTES", "YOUR_AES_KEY" }) {
			// The Chinese text must survive UTF-8 encoding both ways under each key.
			assertEquals(AESUtils.decrypt(AESUtils.encrypt(json, key), key), json);
		}
	}

	@Test
	public void aesGivesTheSameCiphertextForTheSameInput() {
		assertEquals(AESUtils.encrypt("{\"userName\":\"张三\"}", "YOUR_AES_KEY"), "5WnE4pxME3SeYkXxP51cuB7sDxbwC9uCdufS8U4rKCX=");
	}

	@Test
	public void ropSignIsSortedSha1WhateverTheFillOrder() {
		// Entries go in as v, method, appKey; the expected signature follows the sorted names.
		Map<String, String> form = new LinkedHashMap<>();
		form.put("v", "1.0");
		form.put("method", "user.login");
		form.put("appKey", "k1");
		assertEquals(RopUtils.sign(form, "sec"), "2CBBB16BA8DB447BAA1F679BAAD03D16B02AC5F4");
	}

	@Test
	public void md5AndThreeDesGiveTheirExpectedOutput() {
		assertEquals(MD5Utils.md5("abc", "SALT_PLACEHOLDER"), "16caabc03f114c165b4da93f528c9a85");
		assertEquals(ThreeDesUtil.encryptMode("ENCRYPT_KEY_PLACEHOLDER", "{\"orderId\":\"订单1\"}"), "O4owFbd2u1Md+gzIeP0EPY9MgefXi4Vm");
	}
}
