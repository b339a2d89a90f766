/*
 * Builds, encrypts and signs requests for a form-based API and, for some of them, sends them with
 * Spring's RestTemplate. Methods whose names end in sign only assemble a form, AES-encrypt its
 * JSON business payload with KEY and return the signature computed over that form. login and
 * xwRealNameAuth build the same kind of form, append the signature and post it to url. A second
 * group posts plain, unencrypted form fields to paths under xw_URL or to a gateway URL given by
 * the caller. getSessionid wraps login to pull out the session id that the session-scoped methods
 * take as their sessionid argument, and encryption and decrypt share one Parameter instance as
 * their result holder.
 */
package org.belviza.cases;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.belviza.utils.AESUtils;
import org.belviza.utils.DateUtils;
import org.belviza.utils.Parameter;
import org.belviza.utils.RopUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class XwInterfaceFunction {
	public static final String authUrl = "http://203.0.113.10:8087/api";
        /**
         * Read from the JVM system property xw_URL, so a -Dxw_URL=... launch option redirects
         * every gateway call built from it; otherwise the default applies.
         */
        public static final String xw_URL = System.getProperty("xw_URL", "https://gateway.example");
	/**
	 * Read from the system property url in the same way; login and xwRealNameAuth post here.
	 */
	public static final String url = System.getProperty("url", "http://192.168.1.132:8087/api");
    public String encryptkey = "YOUR_ENCRYPT_KEY";
    public String salt = "YOUR_SALT";
    public String ENCRYPTKEY = "YOUR_SECOND_ENCRYPT_KEY";

    /**
     * The same key serves two roles: the AES key for every bizContent payload and the secret
     * passed to RopUtils.sign. Changing it changes both the ciphertext and every signature at
     * once.
     */
    public static final String KEY = "YOUR_AES_KEY";
    /**
     * A single holder per instance, shared by encryption and decrypt: each call overwrites its
     * return value and hands back this same object. A reference kept from an earlier call
     * therefore shows the newest result, not its own.
     */
    Parameter Parameter = new Parameter();
	/**
	 * Encrypts the given text with KEY and stores the ciphertext in the shared Parameter, which is
	 * also what it returns.
	 */
	public Parameter encryption(String bizContent) throws Exception{
		String encrypted = AESUtils.encrypt(bizContent, KEY);
		Parameter.setReturnvalues(encrypted);
		return Parameter;
	}

    public String test(String text){
        return StringEscapeUtils.unescapeJavaScript(text);
    }

	/**
	 * The inverse of encryption with the same KEY. The plaintext lands in the same shared
	 * Parameter, replacing whatever encryption stored there.
	 */
	public Parameter decrypt(String bizContent) throws Exception{
		String decrypted = AESUtils.decrypt(bizContent, KEY);
		Parameter.setReturnvalues(decrypted);
		return Parameter;
	}

	/**
	 * Sends a user.login call and returns the raw response body as a string; getSessionid parses
	 * it. A new RestTemplate is created for each call.
	 */
	public String login(String username, String password) {        
    		RestTemplate restTemplate = new RestTemplate();
        	MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.login");
        	form.add("appKey", "00000001");
        	form.add("v", "1.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
        	// The timestamp has one-second precision and is part of the signed form, so two forms
        	// built within the same second sign identically and ones built a second apart do not.
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// Username and password go through JSON.toJSONString, which adds the surrounding
        	// quotes and escapes characters such as quotes and backslashes, so the payload stays
        	// valid JSON for any input; a null value becomes the literal null.
        	String bizContent = "{\"userName\":"+JSON.toJSONString(username)+",\"password\":"+JSON.toJSONString(password)+",\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	// The signature is computed over the form before sign itself is added, so sign is not
        	// part of what it signs. toSingleValueMap keeps only the first value of each key,
        	// which matches here because every key is added once.
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        	form.add("sign", sign);
		String response = restTemplate.postForObject(url, form, String.class);
        return response;
	}  

	/**
	 * Returns data.sessionId from the login response, or null if anything fails along the way. A
	 * network error, unparsable JSON or a response without a data object all raise an exception,
	 * which is caught and printed with the username.
	 */
	public String getSessionid(String username, String password) {
		String sessionid = null;
		try{
			String response = login(username, password);
			JSONObject responseObj = JSONObject.parseObject(response);
			sessionid=responseObj.getJSONObject("data").getString("sessionId");
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("登录失败！无法获取sessionid 当前手机号码为："+username);
		}
		return sessionid;
	}  

	/**
	 * Builds exactly the form that login sends and returns only its signature, without posting
	 * anything. Because the timestamp is taken anew, the result matches a login call only within
	 * the same second.
	 */
	public String loginsign(String username, String password) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.login");
        	form.add("appKey", "00000001");
        	form.add("v", "1.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"userName\":"+JSON.toJSONString(username)+",\"password\":"+JSON.toJSONString(password)+",\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}  

	/**
	 * sessionId is added before timestamp, and both are inside the signed map, so the signature is
	 * tied to the session passed in.
	 */
	public String Openredsign(String sessionid, String activityId) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "activity.redPacketOpen");
        	form.add("appKey", "00000001");
        	form.add("v", "1.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
		form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// activityId is concatenated verbatim between single quotes rather than escaped with
        	// JSON.toJSONString as login does. Any quote inside the value therefore changes the
        	// structure of the payload.
        	String bizContent = "{\"activityId\":'"+activityId+"'}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}  

	/**
	 * Like login, but for user.xwRealNameAuth at version 5.0.0, with a session id in the form; it
	 * posts to url and returns the raw response body.
	 */
	public String xwRealNameAuth(String sessionid,String realName, String cardNum, String type, String role) {        
    		RestTemplate restTemplate = new RestTemplate();
        	MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwRealNameAuth");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// All four arguments are inserted verbatim between single quotes. For example realName
        	// Li and role 1 give {"realName":'Li',...,"role":'1',...} before encryption.
        	String bizContent = "{\"realName\":'"+realName+"',\"cardNum\":'"+cardNum+"',\"type\":'"+type+"',\"role\":'"+role+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        	form.add("sign", sign);
		String response = restTemplate.postForObject(url, form, String.class);
        return response;
	}

	/**
	 * Forwards already prepared reqData, platformNo, sign, keySerial and serviceName to xwurl as
	 * plain form fields, with no encryption or signing of its own.
	 */
	public String xwRealNameAuthsign(String xwurl,String reqData,String platformNo,String sign,String keySerial,String serviceName) {
		RestTemplate restTemplate = new RestTemplate();
                MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
                form.add("reqData",reqData);
                form.add("platformNo",platformNo);
                form.add("sign",sign);
                form.add("keySerial",keySerial);
		form.add("serviceName",serviceName);
                // the gateway answers with a redirect; its target is returned
                URI response = restTemplate.postForLocation(xwurl, form);
		// RestTemplate.postForLocation yields null when the response has no Location header, so in
		// that case this line throws a NullPointerException.
		return  response.toString();	
	}
	
	/**
	 * Posts a card number with fixed serviceType and supportBankCodes values to the bin path under
	 * xw_URL and returns the raw body. Nothing here is encrypted or signed.
	 */
	public String xwcardbin(String bankcardNo, String requestKey){
                RestTemplate restTemplate = new RestTemplate();
                MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
                form.add("bankcardNo", bankcardNo);
		form.add("requestKey", requestKey);
		form.add("serviceType", "BANKCARD_AUTH");
		form.add("supportBankCodes", "1");
                String response = restTemplate.postForObject(xw_URL + "/bha-neo-app/gateway/bankcard/bin", form, String.class);
                return  response;
        }


	/**
	 * The username argument is sent as the mobile field, with bizType fixed to REGISTER.
	 */
	public String xwSMSverificationcode(String username, String requestKey){
                RestTemplate restTemplate = new RestTemplate();
                MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
                form.add("mobile", username);
                form.add("requestKey", requestKey);
                form.add("bizType", "REGISTER");
                String response = restTemplate.postForObject(xw_URL + "/bha-neo-app/gateway/sms/smsForEnterprise", form, String.class);
                return  response;
        }

	/**
	 * Posts a registration form to xw_URL with caller-supplied identity and card fields. cardNum
	 * goes out as idCardNo and username as mobile, while the SMS code, SMS count, both passwords
	 * and the protocol checkbox are fixed values.
	 */
	public String xwPersonalcard(String realName, String credType, String cardNum, String maskedCredNum, String bankcardNo, String username, String requestKey){
                RestTemplate restTemplate = new RestTemplate();
                MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
                // The key here is BANKCARD_AUTH itself, while xwcardbin sends the same text as the
                // value of serviceType.
                form.add("BANKCARD_AUTH", "BANKCARD_AUTH");
                form.add("supportBankCodes", "1");
                form.add("realName", realName);
		form.add("credType", credType);
		form.add("idCardNo", cardNum);
                form.add("maskedCredNum", maskedCredNum);
		form.add("bankcardNo", bankcardNo);
                form.add("mobile", username);
		form.add("smsCode", "123456");
		form.add("smsCount", "37");
		form.add("password", "123456");
		form.add("confirmPassword", "123456");
		form.add("protocolCheckBox", "false");
		form.add("requestKey", requestKey);
                String response = restTemplate.postForObject(xw_URL + "/bha-neo-app/gateway/mobile/personalRegisterExpand/register", form, String.class);
                return  response;
        }

	/**
	 * Signs a user.doLottery call at version 1.9.3. The payload holds only a fixed deviceType, so
	 * the signature varies only with the session id and the timestamp.
	 */
	public String doLotterysign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.doLottery");
        	form.add("appKey", "00000001");
        	form.add("v", "1.9.3");
        	form.add("format", "json");
        	form.add("locale", "cn");
		form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}  

	public String getBannerByScenesign(String sessionid, String scene) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "general.getBannerByScene");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// scene is inserted verbatim between single quotes, as in the other single-quoted
        	// payloads.
        	String bizContent = "{\"scene\":'"+scene+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                // The form is printed before sign is added, so the console shows the encrypted
                // bizContent and every signed field but not the signature.
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.getXwBankInfo with the fixed device-only payload shared by several methods below;
	 * only the method name sets these signatures apart.
	 */
	public String getXwBankInfosign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getXwBankInfo");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
        
	/**
	 * Signs a user.xwRecharge call whose payload uses deviceType pc and platform mdtx, not ios as
	 * most other methods do.
	 */
	public String xwRechargesign(String sessionid,String amount,String rechargeWay) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwRecharge");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// amount and rechargeWay are inserted with no quotes, so they must already be JSON
        	// literals. For example amount 100.50 and rechargeWay 1 give
        	// {"amount":100.50,"rechargeWay":1,"deviceType":"pc","platform":"mdtx"}, while a value
        	// like abc would make the payload invalid JSON.
        	String bizContent = "{\"amount\":" + amount + ",\"rechargeWay\":" + rechargeWay + ",\"deviceType\":\"pc\",\"platform\":\"mdtx\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Same layout as xwRechargesign for user.xwWithdraw, with withdrawType in place of
	 * rechargeWay.
	 */
	public String xwWithdrawsign(String sessionid,String amount,String withdrawType) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwWithdraw");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// amount and withdrawType are inserted unquoted, so each must be a number or another
        	// bare JSON literal.
        	String bizContent = "{\"amount\":" + amount + ",\"withdrawType\":" + withdrawType + ",\"deviceType\":\"pc\",\"platform\":\"mdtx\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.xwChangeBank with the fixed device-only payload and prints the form before
	 * signing.
	 */
	public String xwChangeBanksign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwChangeBank");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.xwChangeBankPhone the same way as xwChangeBanksign; only the method value
	 * differs.
	 */
	public String xwChangeBankPhonesign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwChangeBankPhone");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.xwResetPassword with the same fixed payload and the same print-then-sign order.
	 */
	public String xwResetPasswordsign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwResetPassword");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.activateStockedUser with the same fixed device-only payload.
	 */
	public String activateStockedUsesign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.activateStockedUser");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.xwBorrowerInfo with the same fixed device-only payload.
	 */
	public String xwBorrowerInfosign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.xwBorrowerInfo");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs a filtered bill query using the pc/mdtx device fields, like the recharge and withdraw
	 * methods.
	 */
	public String getBorrowerBillByConditionsign(String sessionid, String month, String status,String pageNum,String pageSize) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getBorrowerBillByCondition");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	// All four filter values are inserted unquoted, so each must be a JSON literal. For
        	// example month 3, status 1, pageNum 1 and pageSize 10 give
        	// {"month":3,"status":1,"pageNum":1,"pageSize":10,...}.
        	String bizContent = "{\"month\":"+month+",\"status\":"+status+",\"pageNum\":" + pageNum + ",\"pageSize\":" + pageSize + ",\"deviceType\":\"pc\",\"platform\":\"mdtx\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs a bill detail lookup; the id is inserted verbatim between single quotes.
	 */
	public String getBorrowerBillDetailByIdsign(String sessionid, String id) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getBorrowerBillDetailById");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"id\":'"+id+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.getDepositorySmsCode at version 1.0 with a fixed smsType of 11 in the payload,
	 * and it does not print the form.
	 */
	public String getDepositorySmsCodesign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getDepositorySmsCode");
        	form.add("appKey", "00000001");
        	form.add("v", "1.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"smsType\":\"11\",\"deviceType\":\"ios\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * open and smsCode go into the payload between single quotes, so the signature covers the SMS
	 * code through the encrypted bizContent.
	 */
	public String borrowAutoRepaysign(String sessionid, String open,String smsCode) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.borrowAutoRepay");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"open\":'"+open+"',\"smsCode\":'"+smsCode+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * pageNum and pageSize are quoted here, unlike getBorrowerBillByConditionsign, which inserts
	 * them as bare values.
	 */
	public String getBorrowRecordsign(String sessionid,String pageNum,String pageSize) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getBorrowRecord");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"pageNum\":'"+pageNum+"',\"pageSize\":'"+pageSize+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.getBorrowRecordDetail with the id quoted, the same way as
	 * getBorrowerBillDetailByIdsign.
	 */
	public String getBorrowRecordDetailsign(String sessionid,String id) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getBorrowRecordDetail");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"id\":'"+id+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.getRepayRecord with quoted paging values, in the same way as getBorrowRecordsign.
	 */
	public String getRepayRecordsign(String sessionid,String pageNum,String pageSize) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getRepayRecord");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"pageNum\":'"+pageNum+"',\"pageSize\":'"+pageSize+"',\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.getUserRegisterStatus with the fixed device-only payload.
	 */
	public String getUserRegisterStatussign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getUserRegisterStatus");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}

	/**
	 * Signs user.getEnterpriseWithdrawAmountLimit with the same fixed payload; like the others in
	 * this group it prints the unsigned form first.
	 */
	public String getEnterpriseWithdrawAmountLimitsign(String sessionid) {        
    		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        	form.add("method", "user.getEnterpriseWithdrawAmountLimit");
        	form.add("appKey", "00000001");
        	form.add("v", "5.0.0");
        	form.add("format", "json");
        	form.add("locale", "cn");
                form.add("sessionId", sessionid);
        	form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        	String bizContent = "{\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
        	bizContent = AESUtils.encrypt(bizContent, KEY);
        	form.add("bizContent", bizContent);
                System.out.println("请求参数："+JSON.toJSONString(form));
        	String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
}
