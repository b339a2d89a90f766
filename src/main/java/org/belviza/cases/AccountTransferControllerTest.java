/*
 * A TestNG test that collects shareholder fields in a multi-value map and turns them into a JSON
 * string with fastjson.
 */
package org.belviza.cases;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.testng.annotations.Test;

public class AccountTransferControllerTest {
	private Logger logger = Logger.getLogger(this.getClass());
	private String url = "http://203.0.113.10:8088/xfjr/get_project_pay_advance";
	public String encryptkey = "YOUR_ENCRYPT_KEY";
	public String salt = "YOUR_SALT";
	public String ENCRYPTKEY = "YOUR_ENCRYPT_KEY_2";
	@Test
	public void queryOrderWdty2() throws UnsupportedEncodingException {
		MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
		param.add("shareholderName", "马云");
		// Type and amounts are added as parsed Byte and Double values, so fastjson writes them as
		// JSON numbers, not strings.
		param.add("shareholderType", Byte.valueOf("1"));
		param.add("shareholderAmount", Double.valueOf("100.00"));
		param.add("shareRatio", Double.valueOf("100.00"));
		// toSingleValueMap keeps only the first value per key, so each field serializes as a
		// scalar rather than a one-element array.
		JSON.toJSONString(param.toSingleValueMap());
	}
}
