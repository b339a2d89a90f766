/*
 * Stand-in for the lending platform's servers, which can't be had here: the open API (POST /api),
 * the activity server (POST /hd), the loan-entry server (POST /xfjr/asset_xd, /xfjr/asset) and the
 * depository bank gateway (/gateway, /bha-neo-app/gateway/...). It is not the platform: one process
 * on a loopback port checks what this project's code sends (appKey, RopUtils sign, AES bizContent,
 * session; MD5 sign and 3DES strJson; gateway sign and requestKey) and answers with what it computed
 * from the request. SMS codes go into the sms_code table of stubs/mdtx_business.sql.
 * Start: mvn -q test-compile exec:java@stub (port 18080), or main(port).
 */
package org.belviza.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.belviza.cases.InterfaceFunction;
import org.belviza.db.CodeTable;
import org.belviza.db.jdbcutil;
import org.belviza.utils.AESUtils;
import org.belviza.utils.MD5Utils;
import org.belviza.utils.RopUtils;
import org.springframework.util.StreamUtils;

/**
 * Routes each loopback request to one of four handlers, which parse the form body and answer JSON
 * with HTTP 200, apart from the gateway page's 302 redirect. Open API replies carry code "0000" or
 * "9999", and gateway replies carry status SUCCESS or FAIL. A sessionId minted by user.login is
 * kept only in memory and is required by every method outside OPEN_METHODS. user.xwRealNameAuth
 * builds the signed xwParams that gatewayPage verifies before it stores the identity under a fresh
 * requestKey. The bin, SMS and register gateway paths accept only that requestKey. Sessions and
 * requestKeys are lost when the process stops, while SMS codes persist in the database.
 */
public class PlatformStub {
	/** appKey -> 秘钥 */
	private static final Map<String, String> APPS = new HashMap<>();
	static {
		APPS.put("APP_KEY_PLACEHOLDER", "AES_KEY_16_BYTES");
		APPS.put("YOUR_APP_KEY", "YOUR_AES_KEY");
		APPS.put("00000001", "YOUR_AES_KEY");
	}
	/** 不需要登录的方法 */
	private static final Set<String> OPEN_METHODS = new HashSet<>(Arrays.asList("user.login", "user.getSmsCode", "user.register"));
	/** 需要登录、原样回显bizContent的方法 */
	private static final Set<String> ECHO_METHODS = new HashSet<>(Arrays.asList("user.getDepositorySmsCode",
			"user.transferInvest", "invest.confirmInvest", "test.loanSuccess", "test.callbackProjectAbortive",
			"test.repaySuccess", "user.IIJoin", "user.easyJoin", "account.registerDepositoryAccount", "user.recharge",
			"user.IIInvestmentList", "activity.redPacketOpen", "user.doLottery", "user.getVipRedpacketById"));
	/** 存管网关的平台编号，网关签名的盐 */
	private static final String PLATFORM_NO = "5000000001";
	/** 银行卡卡bin -> 银行名称 */
	private static final Map<String, String> CARD_BINS = new HashMap<>();
	static {
		CARD_BINS.put("622200", "中国工商银行");
		CARD_BINS.put("621700", "中国建设银行");
	}
	/** 进件的秘钥和盐，与InterfaceFunction一致 */
	private static final InterfaceFunction ENTRY = new InterfaceFunction();

	private final SecureRandom random = new SecureRandom();
	/** sessionId -> userName */
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	/** 存管网关发出的requestKey -> 实名信息 */
	private final Map<String, JSONObject> requestKeys = new ConcurrentHashMap<>();
	private final HttpServer server;

	private PlatformStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api", this::openApi);
		server.createContext("/hd", this::openApi);
		server.createContext("/xfjr/asset_xd", this::entry);
		server.createContext("/xfjr/asset", this::entry);
		server.createContext("/gateway", this::gatewayPage);
		server.createContext("/bha-neo-app/gateway/", this::gateway);
		server.start();
	}

	public static PlatformStub start(int port) throws IOException {
		return new PlatformStub(port);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		PlatformStub stub = start(Integer.parseInt(args[0]));
		System.out.println("平台替身已启动：http://127.0.0.1:" + stub.server.getAddress().getPort());
	}

	private void openApi(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		String secret = APPS.get(form.get("appKey"));
		String method = form.get("method");
		if (secret == null) {
			reply(exchange, error("未知的appKey：" + form.get("appKey")));
			return;
		}
		String sign = form.remove("sign");
		if (!RopUtils.sign(form, secret).equals(sign)) {
			reply(exchange, error("签名错误：" + sign));
			return;
		}
		if (!OPEN_METHODS.contains(method) && !ECHO_METHODS.contains(method) && !"user.xwRealNameAuth".equals(method)) {
			reply(exchange, error("未知的方法：" + method));
			return;
		}
		String userName = form.get("sessionId") == null ? null : sessions.get(form.get("sessionId"));
		if (!OPEN_METHODS.contains(method) && userName == null) {
			reply(exchange, error("会话无效，请先登录：" + form.get("sessionId")));
			return;
		}
		JSONObject biz;
		try {
			biz = JSON.parseObject(AESUtils.decrypt(form.get("bizContent"), secret));
		} catch (Exception e) {
			reply(exchange, error("bizContent解密失败：" + e));
			return;
		}
		reply(exchange, call(method, biz, "http://" + exchange.getRequestHeaders().getFirst("Host")));
	}

	private JSONObject call(String method, JSONObject biz, String host) {
		JSONObject data = new JSONObject(new LinkedHashMap<>());
		if (method.equals("user.login")) {
			if (isEmpty(biz.getString("userName")) || isEmpty(biz.getString("password"))) {
				return error("用户名和密码不能为空");
			}
			String sessionId = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sessionId, biz.getString("userName"));
			data.put("sessionId", sessionId);
			data.put("userName", biz.getString("userName"));
		} else if (method.equals("user.getSmsCode")) {
			String code = String.format("%06d", random.nextInt(1000000));
			try (Connection connection = jdbcutil.getConn("mdtx_business");
					PreparedStatement pt = connection.prepareStatement("insert into sms_code(phone,code) values (?,?)")) {
				pt.setString(1, biz.getString("phone"));
				pt.setString(2, code);
				pt.executeUpdate();
			} catch (Exception e) {
				return error("验证码发送失败：" + e);
			}
			data.put("phone", biz.getString("phone"));
		} else if (method.equals("user.register")) {
			String code;
			try {
				code = new CodeTable().CheckSelectCodeForMoblePhoneResult(biz.getString("userName"));
			} catch (Exception e) {
				return error("验证码查询失败：" + e);
			}
			if (code == null || !code.equals(biz.getString("smsCode"))) {
				return error("短信验证码错误：" + biz.getString("smsCode"));
			}
			data.put("userName", biz.getString("userName"));
		} else if (method.equals("user.xwRealNameAuth")) {
			JSONObject reqData = new JSONObject(new LinkedHashMap<>());
			reqData.put("credType", "1".equals(biz.getString("type")) ? "PRC_ID" : biz.getString("type"));
			reqData.put("realName", biz.getString("realName"));
			reqData.put("idCardNo", biz.getString("cardNum"));
			reqData.put("userRole", "2".equals(biz.getString("role")) ? "BORROWERS" : "INVESTOR");
			JSONObject xwParams = new JSONObject(new LinkedHashMap<>());
			xwParams.put("reqData", reqData.toJSONString());
			xwParams.put("platformNo", PLATFORM_NO);
			xwParams.put("sign", MD5Utils.md5(reqData.toJSONString(), PLATFORM_NO));
			xwParams.put("keySerial", "1");
			xwParams.put("serviceName", "PERSONAL_REGISTER_EXPAND");
			data.put("url", host + "/gateway");
			data.put("xwParams", xwParams);
		} else {
			data.put("method", method);
			data.putAll(biz);
		}
		return success(data);
	}

	/** 进件：校验strJson的MD5签名，URL解码后3DES解密 */
	private void entry(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		String strJson = form.get("strJson");
		if (strJson == null || !MD5Utils.md5(strJson, ENTRY.salt).equals(form.get("sign"))) {
			reply(exchange, error("签名错误：" + form.get("sign")));
			return;
		}
		JSONObject order;
		try {
			order = JSON.parseObject(decrypt3Des(URLDecoder.decode(strJson, "UTF-8"), ENTRY.encryptkey));
		} catch (Exception e) {
			reply(exchange, error("strJson解密失败：" + e));
			return;
		}
		JSONObject data = new JSONObject(new LinkedHashMap<>());
		data.put("orderId", order.getString("orderId"));
		data.put("borrowType", order.getString("borrowType"));
		data.put("amount", order.getString("amount"));
		reply(exchange, success(data));
	}

	private static String decrypt3Des(String text, String key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	/** 存管网关的开户页面：校验签名后发出requestKey，302跳转 */
	private void gatewayPage(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		String reqData = form.get("reqData");
		if (reqData == null || !MD5Utils.md5(reqData, form.get("platformNo")).equals(form.get("sign"))) {
			reply(exchange, gatewayError("签名错误：" + form.get("sign")));
			return;
		}
		String requestKey = UUID.randomUUID().toString().replace("-", "");
		requestKeys.put(requestKey, JSON.parseObject(reqData));
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		exchange.getResponseHeaders().set("Location", host + "/bha-neo-app/gateway/mobile/personalRegisterExpand/page?requestKey="
				+ requestKey + "&serviceName=" + form.get("serviceName"));
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	/** 存管网关：卡bin、短信验证码、个人绑卡 */
	private void gateway(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		JSONObject person = form.get("requestKey") == null ? null : requestKeys.get(form.get("requestKey"));
		String path = exchange.getRequestURI().getPath();
		if (person == null) {
			reply(exchange, gatewayError("requestKey无效：" + form.get("requestKey")));
			return;
		}
		JSONObject result = new JSONObject(new LinkedHashMap<>());
		result.put("status", "SUCCESS");
		if (path.endsWith("/bankcard/bin")) {
			String bankcardNo = form.get("bankcardNo");
			String bin = bankcardNo == null || bankcardNo.length() < 6 ? "" : bankcardNo.substring(0, 6);
			result.put("bankcardNo", bankcardNo);
			result.put("bankName", CARD_BINS.containsKey(bin) ? CARD_BINS.get(bin) : "未知银行");
		} else if (path.endsWith("/sms/smsForEnterprise")) {
			result.put("mobile", form.get("mobile"));
			result.put("bizType", form.get("bizType"));
		} else if (path.endsWith("/personalRegisterExpand/register")) {
			result.put("realName", form.get("realName"));
			result.put("idCardNo", form.get("idCardNo"));
			result.put("bankcardNo", form.get("bankcardNo"));
			if (!person.getString("realName").equals(form.get("realName"))) {
				result = gatewayError("姓名与实名认证不一致：" + form.get("realName"));
			}
		} else {
			result = gatewayError("未知的网关地址：" + path);
		}
		reply(exchange, result);
	}

	private static JSONObject gatewayError(String message) {
		JSONObject result = new JSONObject(new LinkedHashMap<>());
		result.put("status", "FAIL");
		result.put("errorMessage", message);
		return result;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	private static JSONObject success(JSONObject data) {
		JSONObject result = new JSONObject(new LinkedHashMap<>());
		result.put("code", "0000");
		result.put("msg", "成功");
		result.put("data", data);
		return result;
	}

	private static JSONObject error(String msg) {
		JSONObject result = new JSONObject(new LinkedHashMap<>());
		result.put("code", "9999");
		result.put("msg", msg);
		return result;
	}

	/** 读取application/x-www-form-urlencoded请求体 */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String body = StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				form.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void reply(HttpExchange exchange, JSONObject body) throws IOException {
		byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
