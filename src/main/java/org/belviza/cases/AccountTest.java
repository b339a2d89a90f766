/*
 * Calls one signed, encrypted API method as a TestNG test and prints the raw response. It first
 * logs in through InterfaceFunction to get a session id. It then builds a form with the call's
 * metadata, AES-encrypts a JSON business payload with KEY and signs the single-valued form with
 * the same KEY. Finally it posts the form to authUrl. The sign must be computed after bizContent
 * is added and before sign itself is added.
 */
package org.belviza.cases;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.log4j.Logger;
import org.belviza.utils.AESUtils;
import org.belviza.utils.DateUtils;
import org.belviza.utils.RopUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.testng.annotations.Test;

public class AccountTest {
	// 日志记录
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Read from the authUrl system property, so it can be set with -DauthUrl=... on the command
	 * line; otherwise the built-in default is used.
	 */
	public static final String authUrl=System.getProperty("authUrl", "http://203.0.113.10:8087/api");
	private String url = "http://203.0.113.10:8088/xfjr/get_project_pay_advance";
	public String encryptkey="YOUR_ENCRYPT_KEY";
	public String salt="YOUR_SALT";
	public String ENCRYPTKEY="YOUR_AES_ENCRYPT_KEY";
	public static final String KEY = "YOUR_AES_KEY";
	/**
	 * Static, so every instance of this class shares and overwrites the same session id.
	 */
	public static String sessionid = null;
	InterfaceFunction interfun=new InterfaceFunction();
	
	@Test
	public   void queryOrderWdty2( ) throws UnsupportedEncodingException  {
		String planOrderId="1004541";
		sessionid = interfun.getSessionid("13800000000", "123456");
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();	
		form.add("method", "user.IIInvestmentList");
		 form.add("appKey", "YOUR_APP_KEY");
		 form.add("v", "1.4");
		 form.add("format", "json");
		 form.add("locale", "cn");
		 form.add("sessionId", sessionid);
		 form.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// planOrderId is spliced in without quotes, so it lands as a JSON number,
		// "planOrderId":1004541, while every other value is a quoted string.
		String bizContent="{\"deviceType\":\"ios\",\"planOrderId\":"+planOrderId+",\"pageNum\":\"1\",\"pageSize\":\"20\",\"platform\":\"mdtx\",\"role\":\"2\"}";
	
				 
				 bizContent=AESUtils.encrypt(bizContent, KEY);
				 
				 form.add("bizContent", bizContent);
			
				 
				
				// toSingleValueMap keeps the first value of each key. The signature covers only
				// the fields present at this point, so any field added after this line is
				// unsigned.
				String sign = RopUtils.sign(form.toSingleValueMap(),  KEY);
		         form.add("sign", sign);
		         //调用接口
		        String response = restTemplate.postForObject(authUrl, form, String.class);
		        System.out.println("response:\n" + response);
	}
}
