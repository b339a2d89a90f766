/*
 * Builds, encrypts, signs and sends test requests to a lending platform's HTTP interfaces, and
 * records what was sent and received. Most methods build common form fields plus a JSON bizContent
 * encrypted with AES under KEY, and sign the form through RopUtils; those that send it then POST
 * it with RestTemplate to authUrl or hb_URL. The four entry methods at the end use a second
 * scheme: the whole form as JSON, 3DES-encrypted with encryptkey, URL-encoded, MD5-signed with
 * salt and posted through HttpClientUtils. Methods returning Parameter store their results in one
 * shared instance, overwriting whatever the previous call left there.
 */
package org.belviza.cases;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.belviza.db.CodeTable;
import org.belviza.utils.AESUtils;
import org.belviza.utils.DateUtils;
import org.belviza.utils.HttpClientUtils;
import org.belviza.utils.MD5Utils;
import org.belviza.utils.Parameter;
import org.belviza.utils.RopUtils;
import org.belviza.utils.ThreeDesUtil;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 该类用于接口业务方面的逻辑操作，包括接口加签，解密，并封装接口请求参数，如bizContent
 */
public class InterfaceFunction {
	/**
	 * Read from the authUrl system property once, when the class is initialised, so the property
	 * must be set before the class is first used. Every platform request that does not go to
	 * hb_URL is posted here.
	 */
	public static final String authUrl = System.getProperty("authUrl", "http://203.0.113.10:8087/api");//登录接口
	/**
	 * Target of Openred, doLottery and getVipRedpacketById; like authUrl, it is fixed from its
	 * system property at class initialisation.
	 */
	public static final String hb_URL = System.getProperty("hb_URL", "http://203.0.113.10:9015/hd"); // 活动地址
	public static final String url = "http://platform.example/api";//测试环境域名
	private String xdurl ="http://203.0.113.10:8088/xfjr/asset_xd";//信贷接口
	/**
	 * Unlike the two static URLs, this is read from the xjurl property per instance, at
	 * construction. The entry methods append a relative path directly, so the value must end with
	 * a slash for the default plus "xfjr/asset" to form a valid path.
	 */
	private String xjurl =System.getProperty("xjurl", "http://203.0.113.10:8088/");//小金接口
	
	//信贷秘钥
	public String encryptkey = "ENCRYPT_KEY_PLACEHOLDER";
	/**
	 * salt and encryptkey serve only the entry methods: encryptkey is the 3DES key for the
	 * serialized form, and salt is passed to MD5Utils.md5 with the URL-encoded ciphertext to form
	 * the sign parameter.
	 */
	public String salt = "SALT_PLACEHOLDER";
	
	public String ENCRYPTKEY = "ENCRYPTKEY_PLACEHOLDER";
	/**
	 * Used twice in every platform request, as the AES key for bizContent and as the secret given
	 * to RopUtils.sign. Changing it therefore changes both the ciphertext and the signature the
	 * server must verify.
	 */
	public static final String KEY = "AES_KEY_16_BYTES";
	/**
	 * One instance per InterfaceFunction, shared by every method that returns Parameter; each such
	 * call overwrites its fields and returns the same object, so results must be read before the
	 * next call on this instance.
	 */
	Parameter Parameter = new Parameter();
	
	/**
	 * 对bizContent进行加密
	 * @throws Exception 
	 */
	public Parameter encryption(String bizContent) throws Exception{
		// Stores the ciphertext in the shared return value only; request values left by an earlier
		// call stay as they were.
		String encrypted = AESUtils.encrypt(bizContent, KEY);
		Parameter.setReturnvalues(encrypted);
		return Parameter;
	}
	
	/**
	 * 对加密的bizContent进行解密
	 * @throws Exception 
	 */
	public Parameter decrypt(String bizContent) throws Exception{
		// Reverses encryption with the same KEY, so only text produced by AESUtils.encrypt under
		// KEY decrypts; the plaintext replaces the shared return value.
		String decrypted = AESUtils.decrypt(bizContent, KEY);
		Parameter.setReturnvalues(decrypted);
		return Parameter;
	}
	
	/**
	 * 格式化邀请码（从邀请人电话处获得的）
	 */
	public String formatInviteCode(String inviteCode){
		String result = "";
		// Keeps each digit character in order and drops everything else, e.g. "a1-b2 c3" becomes
		// "123". Input without digits yields the empty string, and a null argument fails on
		// length(). Character.isDigit also accepts non-ASCII Unicode digits, which are copied
		// unchanged.
		for(int i = 0;i<inviteCode.length();i++){
			if(Character.isDigit(inviteCode.charAt(i))){
				result += inviteCode.charAt(i);
			}
		}
		return result;
	}
	
	/**
	 * 登录接口加密
	 * @param username 用户名
	 * @param password 密码
	 * @return 接口method传入user.login时需要认证登录信息，此方法用于生成签名字符串
	 */
	public String loginsign(String username,String password) {
		// Rebuilds the form that login1 sends, minus the sign field, and returns only the
		// signature. The timestamp is taken from the clock here and not returned, so the signature
		// matches a request only if that request carries the same second-resolution timestamp.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.login");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		// JSON.toJSONString turns each credential into a quoted, escaped JSON string, so quotes or
		// backslashes in a password still give valid JSON; the remaining fields are fixed
		// literals.
		String bizContent = "{\"userName\":"+JSON.toJSONString(username)+",\"password\":"+JSON.toJSONString(password)+",\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		// Prints the whole form, including the encrypted bizContent, to standard output before
		// signing.
		System.out.println("请求参数："+JSON.toJSONString(form));
		// toSingleValueMap keeps the first value per key; every key here is added once, so no
		// value is lost.
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
	
	/**
	 * 不带session的接口加签
	 * @param method 请求接口名称
	 * @param v 接口版本
	 * @param bizContent 加密的请求信息
	 * @param timestamp 当前时间
	 * @return
	 */
	public String sign(String method, String v, String bizContent, String timestamp) {
		// Expects bizContent already encrypted and timestamp already formatted. It adds neither
		// sessionId nor sign, so it fits calls made without a session, and the caller must send
		// exactly the values it signed.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("method", method);
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", v);
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("timestamp", timestamp);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
	
	/**
	 * 需要session认证信息的接口加签
	 * @param sessionid 登录信息
	 * @param method 请求接口名称
	 * @param v 接口版本
	 * @param bizContent 加密的请求信息
	 * @param timestamp 当前时间
	 * @return
	 */
	public String ssign(String sessionid,String method, String v, String bizContent, String timestamp) {
		// Same as sign but with sessionId added between locale and timestamp. The session value is
		// part of the signed map, so the request must carry this exact sessionId for the signature
		// to match.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("method", method);
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", v);
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", timestamp);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
	
	/**
	 * 抢红包接口加签方法
	 * @param sessionid 登录信息
	 * @return 接口method传入activity.redPacketOpen时需要认证登录信息，此方法用于生成签名字符串
	 */
	public String Openredsign(String sessionid,String activityId) {
		// Signing-only twin of Openred: builds the identical form, prints it and returns the
		// signature without sending anything.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "activity.redPacketOpen");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		// activityId is placed between single quotes with no escaping, so it must not contain
		// quote characters; e.g. "A1" gives {"activityId":'A1'}.
		String bizContent = "{\"activityId\":'"+activityId+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		System.out.println("抢红包请求参数："+JSON.toJSONString(form));
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
	
	/**
	 * 抢红包接口请求
	 * @param sessionid 登录信息
	 * @return 抢红包结果
	 * @throws Exception 
	 */
	public Parameter Openred(String sessionid,String activityId) throws Exception {
		// Full red-packet request, posted to hb_URL rather than authUrl.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "activity.redPacketOpen");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"activityId\":'"+activityId+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		// The sign field is added only after signing, so the signature covers every other field
		// but not itself; moving this line above the sign call would change what is signed.
		form.add("sign", sign);
		// Records the complete outgoing form, sign included, before the POST, so it is available
		// even if the request throws.
		Parameter.setRequestvalues(form.toSingleValueMap());
		// postForObject with a MultiValueMap body sends a form-encoded POST and returns the body
		// as a String; error statuses surface as exceptions from RestTemplate.
		String response = restTemplate
				.postForObject(hb_URL, form,
						String.class);
		// The body is passed through JSON.toJSONString, so the stored value is the response
		// serialized as a JSON string, quoted and escaped, not the raw text.
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 积分抽奖接口加签方法
	 * @param sessionid 登录信息
	 * @return 接口method传入user.doLottery，此方法用于生成签名字符串
	 */
	public String doLotterysign(String sessionid) {
		// Signing-only twin of doLottery with interface version 1.9.3; bizContent carries only the
		// device type.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.doLottery");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.9.3");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"deviceType\":\"ios\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		System.out.println("积分抽奖请求参数："+JSON.toJSONString(form));
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		return sign;
	}
	
	/**
	 * 积分抽奖
	 * @param sessionid 登录信息
	 * @return 抽奖结果
	 * @throws Exception 
	 */
	public Parameter doLottery(String sessionid) throws Exception {
		// Sends the lottery call to hb_URL. Apart from the session, the body is fixed, so repeated
		// calls differ only in timestamp and therefore in signature.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.doLottery");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.9.3");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"deviceType\":\"ios\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(hb_URL, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 获取vip红包
	 * @param sessionid 登录信息
	 * @param activityId 活动ID
	 * @return
	 * @throws Exception
	 */
	public Parameter getVipRedpacketById(String sessionid,String activityId) throws Exception {
		// Posts to hb_URL with version 4.3.3. activityId travels under the JSON key id and is
		// quoted the same way as in Openred.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.getVipRedpacketById");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "4.3.3");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"id\":'"+activityId+"',\"deviceType\":\"ios\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(hb_URL, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 登录
	 * @param username 用户名
	 * @param password 密码
	 * @return
	 * @throws Exception 
	 */
	public Parameter login1(String username,String password) throws Exception{
		// Posts the credentials to authUrl and keeps both the signed form and the serialized
		// response in the shared Parameter. It does not extract the session id; getSessionid does
		// that through login2.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.login");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"userName\":"+JSON.toJSONString(username)+",\"password\":"+JSON.toJSONString(password)+",\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	/**
	 * 登录
	 * @param username 用户名
	 * @param password 密码
	 * @return
	 */
	public String login2(String username,String password){
		// Same request as login1, except that bizContent also carries role "2". Returns the raw
		// response body, which getSessionid parses, and leaves the shared Parameter untouched.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.login");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"userName\":"+JSON.toJSONString(username)+",\"password\":"+JSON.toJSONString(password)+",\"deviceType\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"\",\"role\":\"2\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		return response;
	}
	
	/**
	 * 通过接口获取用户Sessionid
	 * @param username 用户名
	 * @param password 密码
	 * @return sessionid 登录凭证
	 */
	public String getSessionid(String username,String password) {
		// Starts as null and stays null if any step in the try block fails.
		String sessionid = null;
		try {
			String response = login2(username, password);
			// Expects a JSON body whose data object holds sessionId. A missing data object throws
			// a NullPointerException, which the catch turns into a null result; a data object
			// without sessionId yields null with no message.
			JSONObject responseObj = JSONObject.parseObject(response);
			sessionid = responseObj.getJSONObject("data").getString("sessionId");
		}catch (Exception e) {
			// Any Exception ends here, whether from the network, an HTTP error status or malformed
			// JSON, so callers must check the result for null instead of catching exceptions.
			e.printStackTrace();
			System.out.println("登录失败！无法获取sessionid 当前手机号码为："+username);
		}
		return sessionid;
	}
	
	/**
	 * 转让标投资接口
	 * @param sessionid 登录信息
	 * @param projectId 转让标ID
	 * @param amount 投资金额
	 * @return
	 * @throws Exception 
	 */
	public Parameter Investmentdebt(String sessionid,String projectId,String amount) throws Exception{
		// projectId goes into bizContent as transferId. amount is inserted without quotes, so it
		// must already be a valid JSON number such as "100" or "100.50".
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.transferInvest");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.3");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		// With projectId "T9" and amount "100", the plaintext begins
		// {"transferId":'T9',"amount":100, followed by the fixed device type and SMS code.
		String bizContent = "{\"transferId\":'"+projectId+"',\"amount\":"+amount+",\"deviceType\":\"pc\",\"smsCode\":\"sdf\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 不带红包的投资接口
	 * @param sessionid 登录信息
	 * @return
	 * @throws Exception
	 */
	public Parameter invest(String sessionid,String projectId,String amount) throws Exception{
		// Version 1.0 confirmInvest without red-packet fields. bizContent adds role "2" and, like
		// Investmentdebt, inserts amount unquoted.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "invest.confirmInvest");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"projectId\":'"+projectId+"',\"amount\":"+amount+",\"deviceType\":\"pc\",\"smsCode\":\"sdf\",\"role\":\"2\"}";

		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 投资接口，方法带红包id和红包金额
	 * @param sessionid 登录信息
	 * @return
	 * @throws Exception
	 */
	public Parameter invests(String sessionid,String projectId,String amount,String redPacketId,String redPacketAmount) throws Exception{
		// Same call as invest, with redPacketId and redPacketAmount added. Both are inserted
		// unquoted, so each must already be a JSON literal such as a number.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "invest.confirmInvest");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		// For amount "1000", redPacketId "55" and redPacketAmount "10", the body contains
		// "amount":1000,"redPacketId":55,"redPacketAmount":10.
		String bizContent = "{\"projectId\":'"+projectId+"',\"amount\":"+amount+",\"redPacketId\":"+redPacketId+",\"redPacketAmount\":"+redPacketAmount+",\"deviceType\":\"pc\",\"smsCode\":\"sdf\",\"role\":\"2\"}";

		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 放款
	 * @param sessionid 登录信息
	 * @return
	 * @throws Exception 
	 */
	public Parameter FangKuan(String sessionid,String projectId) throws Exception {
		// Sends a test.* method to authUrl with only the projectId in bizContent; the response is
		// recorded like in the other Parameter-returning calls.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "test.loanSuccess");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"projectId\":'"+projectId+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 流标
	 * @param sessionid 登录信息
	 * @return
	 * @throws Exception 
	 */
	public Parameter Liubiao(String sessionid,String projectId) throws Exception {
		// Same shape as FangKuan with a different method name. Here the RestTemplate is created
		// after the form is built, which does not change the request.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "test.callbackProjectAbortive");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"projectId\":'"+projectId+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		RestTemplate restTemplate = new RestTemplate();
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 还款
	 * @param sessionid 登录信息
	 * @return
	 * @throws Exception 
	 */
	public Parameter HuaiKuan(String sessionid,String projectId,String period) throws Exception {
		// period is appended unquoted after the quoted projectId, so "3" yields "period":3.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "test.repaySuccess");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"projectId\":'"+projectId+"',\"period\":"+period+"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * Runs without a session. Instead of taking the SMS code as an argument, it fetches it from
	 * CodeTable for the given username.
	 */
	public Parameter register(String username,String password,String inviter) throws Exception {
		RestTemplate restTemplate = new RestTemplate();
		CodeTable codeTable = new CodeTable();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.register");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		// The lookup runs before bizContent is built, so a code must already be retrievable for
		// this username when register is called; the result is embedded between single quotes.
		String smsCode = codeTable.CheckSelectCodeForMoblePhoneResult(username);
		// inviter is concatenated unquoted: a Java null becomes the JSON literal null, a number
		// stays a number, and a text inviter must be passed with its own quotes. The activity,
		// channel, channelUserId and imgCode values are fixed literals.
		String bizContent = "{\"userName\":"+JSON.toJSONString(username)+",\"password\":"+JSON.toJSONString(password)+",\"smsCode\":'"+smsCode+"',\"activityId\":\"Fanli\",\"channel\":\"wdzj\",\"channelUserId\":\"232323232332\",\"deviceType\":\"ios\",\"registerFrom\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"qaz890\",\"inviter\":"+inviter+"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * Requests user.getSmsCode with scene "register" for the phone given as username. Returns the
	 * raw response body and does not touch the shared Parameter.
	 */
	public String getSmsCode(String username) {
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.getSmsCode");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"phone\":'"+username+"',\"scene\":\"register\",\"deviceType\":\"ios\",\"platform\":\"mdtx\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		return response;
	}
	
	/**
	 * 加入计划
	 * @param sessionid
	 * @param projectId
	 * @param amount
	 * @return
	 * @throws Exception 
	 */
	public Parameter Joinplan(String sessionid,String projectId,String amount) throws Exception {
		// projectId is sent as planId. Unlike the investment calls, amount is wrapped in single
		// quotes, so it is written as a quoted value rather than a bare number.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.IIJoin");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.4");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"deviceType\":\"ios\",\"planId\":'"+projectId+"',\"amount\":'"+amount+"',\"platform\":\"mdtx\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 加入零钱包理财
	 * @param sessionid
	 * @param projectId
	 * @param amount
	 * @return
	 * @throws Exception
	 */
	public Parameter easyJoin1(String sessionid,String projectId,String amount) throws Exception {
		// projectId is sent as easyId with version 1.7.1; amount is unquoted, as in invest.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.easyJoin");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.7.1");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"easyId\":'"+projectId+"',\"amount\":"+amount+",\"deviceType\":\"ios\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 开户
	 * @param sessionid
	 * @param realName
	 * @param cardId
	 * @param provinceCode
	 * @param zoneCode
	 * @param bankCode
	 * @param bankCardNum
	 * @param bankPhone
	 * @param smsCode
	 * @return
	 * @throws Exception
	 */
	public Parameter registerDepositoryAccount(String sessionid,String realName,String cardId,String provinceCode,String zoneCode,String bankCode,String bankCardNum,String bankPhone,String smsCode) throws Exception {
		// Every personal and bank field is wrapped in single quotes with no escaping, so none of
		// them may contain a quote character.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "account.registerDepositoryAccount");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.1");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"realName\":'"+realName+"',\"cardId\":'"+cardId+"',\"provinceCode\":'"+provinceCode+"',\"zoneCode\":'"+zoneCode+"',\"bankCode\":'"+bankCode+"',\"bankCardNum\":'"+bankCardNum+"',\"bankPhone\":'"+bankPhone+"',\"smsCode\":'"+smsCode+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 充值
	 * @param sessionid
	 * @param amount
	 * @param smsCode
	 * @return
	 * @throws Exception
	 */
	public Parameter recharge(String sessionid,String amount,String smsCode) throws Exception{
		// amount and smsCode are both inserted unquoted, so a code such as "123456" travels as the
		// number 123456.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.recharge");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"amount\":"+amount+",\"smsCode\":"+smsCode+",\"deviceType\":\"pc\",\"platform\":\"mdtx\"}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		Parameter.setRequestvalues(form.toSingleValueMap());
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 获取开户短信验证码
	 * @param sessionid
	 * @param username
	 * @param bankCardNum
	 * @param realName
	 * @param cardId
	 * @return
	 */
	public String getDepositorySmsCode(String sessionid,String username,String bankCardNum,String realName,String cardId) {
		// The smsType "1" variant, carrying phone, bank card number, real name and ID card.
		// Returns the raw response and leaves the shared Parameter alone.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.getDepositorySmsCode");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"smsType\":\"1\",\"deviceType\":\"ios\",\"phone\":'"+username+"',\"bankCardNum\":'"+bankCardNum+"',\"realName\":'"+realName+"',\"cardId\":'"+cardId+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		return response;
	}
	
	/**
	 * 提现验证码
	 * @param sessionid
	 * @param username
	 * @param amount
	 * @return
	 */
	public String getDepositorySmsCode(String sessionid,String username,String amount) {
		// Overload with smsType "4" that sends phone and amount instead of card details. The two
		// overloads differ only in bizContent, and Java chooses between them by argument count.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		
		form.add("method", "user.getDepositorySmsCode");
		form.add("appKey", "APP_KEY_PLACEHOLDER");
		form.add("v", "1.0");
		form.add("format", "json");
		form.add("locale", "cn");
		form.add("sessionId", sessionid);
		form.add("timestamp", DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		String bizContent = "{\"smsType\":\"4\",\"deviceType\":\"ios\",\"phone\":'"+username+"',\"amount\":'"+amount+"'}";
		bizContent = AESUtils.encrypt(bizContent, KEY);
		form.add("bizContent", bizContent);
		String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
		form.add("sign", sign);
		String response = restTemplate
				.postForObject(authUrl, form,
						String.class);
		return response;
	}
	
	/**
	 * 信贷个人入口导流 postForm表单提交
	 */
	public Parameter XdEntrymark(String userNo,String occupationCode,String homeAddress,String homeAddressCode,String industryCode,
			String isRepay,String borrowTypeRepay,String repayUserNo,String orderId,
			String amount,String interestRate,String platformReceiveServiceRate,String borrowStyle,String borrowTermUnit,String borrowTerm
			) throws UnsupportedEncodingException {
		// Builds the personal form for the second scheme: no method, appKey or session fields,
		// only business data plus fixed values for borrowType "0", borrowTermType "1" and the
		// industry, debt, income, purpose, house and loan flags.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("borrowType", "0");
		form.add("userNo",userNo);
		form.add("occupationCode", occupationCode);
		form.add("homeAddress", homeAddress);
		form.add("homeAddressCode", homeAddressCode);
		form.add("industryCode", industryCode);
		// cerdPhoto is always sent as an empty string.
		String cerdPhoto ="";
		form.add("cerdPhoto",cerdPhoto);
		form.add("isRepay", isRepay);
		form.add("borrowTypeRepay",borrowTypeRepay);
		form.add("repayUserNo", repayUserNo);
		form.add("orderId", orderId);
		form.add("amount", amount);
		form.add("interestRate", interestRate);
		form.add("borrowStyle", borrowStyle);
		form.add("borrowTermType", "1");
		form.add("borrowTermUnit",borrowTermUnit);
		form.add("borrowTerm", borrowTerm);
		form.add("industry", "10000");
		form.add("debt", "10000");
		form.add("income", "10000");
		form.add("purpose", "资金周转");
		form.add("haveHouse", "0");
		form.add("manualLoan", "0");
		form.add("isInstCollection", "0");
		// Records the plain form before encryption, so Parameter shows the readable fields rather
		// than what goes over the wire.
		Parameter.setRequestvalues(form.toSingleValueMap());
		String json = JSON.toJSONString(form.toSingleValueMap());
		// Order matters: encrypt the JSON with 3DES, URL-encode the ciphertext as UTF-8, then sign
		// the encoded text. The MD5 signature therefore covers exactly the strJson value sent
		// below; signing the raw ciphertext instead would give a different sign.
		String strJson = ThreeDesUtil.encryptMode(encryptkey, json);
		strJson = URLEncoder.encode(strJson, "utf-8");
		String sign = MD5Utils.md5(strJson, salt);
		Map<String, String> params = new HashMap<String, String>();
		params.put("strJson", strJson);
		params.put("sign", sign);
		// Posted to xjurl plus "xfjr/asset_xd" as the two parameters strJson and sign, with the
		// charset passed through to HttpClientUtils.
		String response = HttpClientUtils.doPost(xjurl+"xfjr/asset_xd", params, "utf-8");
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 信贷企业入口导流 postForm表单提交
	 */
	public Parameter XdqEntrymark(String userNo,String companyAddress,String companyAddressCode,String businessScope,
			String registeredCapital,String foundingDate,String industryCode,String shareholderName,String shareholderType,String shareholderAmount,String shareRatio,
			String isRepay,String borrowTypeRepay,String repayUserNo,String orderId,
			String amount,String interestRate,String platformReceiveServiceRate,String borrowStyle,String borrowTermUnit,String borrowTerm
			) throws UnsupportedEncodingException {
		// A raw MultiValueMap lets the shareholder entry hold a JSONObject alongside the String
		// values; JSON.toJSONString then nests it as an object inside the serialized form instead
		// of as text.
		MultiValueMap form = new LinkedMultiValueMap<>();
		form.add("borrowType", "1");
		form.add("userNo",userNo);
		form.add("companyAddress", companyAddress);
		form.add("companyAddressCode", companyAddressCode);
		form.add("businessScope", businessScope);
		form.add("registeredCapital", registeredCapital);
		form.add("foundingDate", foundingDate);
		form.add("industryCode", industryCode);
		String licenseNumberPhoto = "";
		form.add("licenseNumberPhoto", licenseNumberPhoto);
		// legalPersonCardPhoto reuses the same empty string as licenseNumberPhoto.
		form.add("legalPersonCardPhoto", licenseNumberPhoto);
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("shareholderName",shareholderName);
		// Byte.valueOf accepts only whole numbers from -128 to 127, e.g. "1"; "1.0" or "200"
		// throws NumberFormatException before anything is sent. Double.valueOf on the next two
		// lines turns "0.25" into 0.25 and also throws on non-numeric input.
		jsonObj.put("shareholderType", Byte.valueOf(shareholderType));
		jsonObj.put("shareholderAmount", Double.valueOf(shareholderAmount));
		jsonObj.put("shareRatio", Double.valueOf(shareRatio));
		form.add("shareholder", jsonObj);
		form.add("isRepay", isRepay);
		form.add("borrowTypeRepay",borrowTypeRepay);
		form.add("repayUserNo", repayUserNo);
		form.add("orderId", orderId);
		form.add("amount", amount);
		form.add("interestRate", interestRate);
		form.add("borrowStyle", borrowStyle);
		form.add("borrowTermType", "1");
		form.add("borrowTermUnit",borrowTermUnit);
		form.add("borrowTerm", borrowTerm);
		form.add("industry", "10000");
		form.add("debt", "10000");
		form.add("income", "10000");
		form.add("purpose", "资金周转");
		form.add("haveHouse", "0");
		form.add("manualLoan", "0");
		form.add("isInstCollection", "0");
		Parameter.setRequestvalues(form.toSingleValueMap());
		String json = JSON.toJSONString(form.toSingleValueMap());
		String strJson = ThreeDesUtil.encryptMode(encryptkey, json);
		strJson = URLEncoder.encode(strJson, "utf-8");
		String sign = MD5Utils.md5(strJson, salt);
		Map<String, String> params = new HashMap<String, String>();
		params.put("strJson", strJson);
		params.put("sign", sign);
		// Shares the xfjr/asset_xd path with XdEntrymark; the two differ in borrowType, "1" here,
		// and in the company and shareholder fields.
		String response = HttpClientUtils.doPost(xjurl+"xfjr/asset_xd", params, "utf-8");
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 小金个人入口导流 postForm表单提交
	 */
	public Parameter XjEntrymark(String userNo,String occupationCode,String homeAddress,String homeAddressCode,String industryCode,
			String isRepay,String borrowTypeRepay,String repayUserNo,String orderId,String channel,String product,
			String amount,String interestRate,String platformReceiveServiceRate,String borrowStyle,String borrowTermUnit,String borrowTerm
			) throws UnsupportedEncodingException {
		// Same as XdEntrymark except for the added channel and product fields and the target path
		// "xfjr/asset".
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("borrowType", "0");
		form.add("userNo",userNo);
		form.add("occupationCode", occupationCode);
		form.add("homeAddress", homeAddress);
		form.add("homeAddressCode", homeAddressCode);
		form.add("industryCode", industryCode);
		String cerdPhoto ="";
		form.add("cerdPhoto",cerdPhoto);
		form.add("isRepay", isRepay);
		form.add("borrowTypeRepay",borrowTypeRepay);
		form.add("repayUserNo", repayUserNo);
		form.add("orderId", orderId);
		// channel and product follow orderId. Their position affects only key order in the
		// serialized JSON, because the signature is taken over the encrypted whole.
		form.add("channel", channel);
		form.add("product", product);
		form.add("amount", amount);
		form.add("interestRate", interestRate);
		form.add("borrowStyle", borrowStyle);
		form.add("borrowTermType", "1");
		form.add("borrowTermUnit",borrowTermUnit);
		form.add("borrowTerm", borrowTerm);
		form.add("industry", "10000");
		form.add("debt", "10000");
		form.add("income", "10000");
		form.add("purpose", "资金周转");
		form.add("haveHouse", "0");
		form.add("manualLoan", "0");
		form.add("isInstCollection", "0");
		Parameter.setRequestvalues(form.toSingleValueMap());
		String json = JSON.toJSONString(form.toSingleValueMap());
		String strJson = ThreeDesUtil.encryptMode(encryptkey, json);
		strJson = URLEncoder.encode(strJson, "utf-8");
		String sign = MD5Utils.md5(strJson, salt);
		Map<String, String> params = new HashMap<String, String>();
		params.put("strJson", strJson);
		params.put("sign", sign);
		// Only this path differs from the personal form sent by XdEntrymark.
		String response = HttpClientUtils.doPost(xjurl+"xfjr/asset", params, "utf-8");
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 小金企业入口导流 postForm表单提交
	 */
	public Parameter XjqEntrymark(String userNo,String companyAddress,String companyAddressCode,String businessScope,
			String registeredCapital,String foundingDate,String industryCode,String shareholderName,String shareholderType,String shareholderAmount,String shareRatio,
			String isRepay,String borrowTypeRepay,String repayUserNo,String orderId,String channel,String product,
			String amount,String interestRate,String platformReceiveServiceRate,String borrowStyle,String borrowTermUnit,String borrowTerm
			) throws UnsupportedEncodingException {
		// Company counterpart of XjEntrymark: the XdqEntrymark form with channel and product
		// added, posted to "xfjr/asset". The same Byte and Double parsing rules apply to the
		// shareholder values.
		MultiValueMap form = new LinkedMultiValueMap<>();
		form.add("borrowType", "1");
		form.add("userNo",userNo);
		form.add("companyAddress", companyAddress);
		form.add("companyAddressCode", companyAddressCode);
		form.add("businessScope", businessScope);
		form.add("registeredCapital", registeredCapital);
		form.add("foundingDate", foundingDate);
		form.add("industryCode", industryCode);
		String licenseNumberPhoto = "";
		form.add("licenseNumberPhoto", licenseNumberPhoto);
		form.add("legalPersonCardPhoto", licenseNumberPhoto);
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("shareholderName",shareholderName);
		jsonObj.put("shareholderType", Byte.valueOf(shareholderType));
		jsonObj.put("shareholderAmount", Double.valueOf(shareholderAmount));
		jsonObj.put("shareRatio", Double.valueOf(shareRatio));
		form.add("shareholder", jsonObj);
		form.add("isRepay", isRepay);
		form.add("borrowTypeRepay",borrowTypeRepay);
		form.add("repayUserNo", repayUserNo);
		form.add("orderId", orderId);
		form.add("channel", channel);
		form.add("product", product);
		form.add("amount", amount);
		form.add("interestRate", interestRate);
		form.add("borrowStyle", borrowStyle);
		form.add("borrowTermType", "1");
		form.add("borrowTermUnit",borrowTermUnit);
		form.add("borrowTerm", borrowTerm);
		form.add("industry", "10000");
		form.add("debt", "10000");
		form.add("income", "10000");
		form.add("purpose", "资金周转");
		form.add("haveHouse", "0");
		form.add("manualLoan", "0");
		form.add("isInstCollection", "0");
		Parameter.setRequestvalues(form.toSingleValueMap());
		String json = JSON.toJSONString(form.toSingleValueMap());
		String strJson = ThreeDesUtil.encryptMode(encryptkey, json);
		strJson = URLEncoder.encode(strJson, "utf-8");
		String sign = MD5Utils.md5(strJson, salt);
		Map<String, String> params = new HashMap<String, String>();
		params.put("strJson", strJson);
		params.put("sign", sign);
		// The response is serialized into the shared Parameter exactly as in the other three entry
		// methods.
		String response = HttpClientUtils.doPost(xjurl+"xfjr/asset", params, "utf-8");
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
}
