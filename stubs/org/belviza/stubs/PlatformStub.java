/*
 * Stand-in for the lending platform's servers, which can't be had here: the open API (POST /api)
 * and the activity server (POST /hd). It is not the platform: one process on a loopback port checks
 * what this project's code sends (appKey, RopUtils sign, AES bizContent, session) and answers with
 * what it computed from the request. SMS codes go into the sms_code table of stubs/mdtx_business.sql.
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
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.belviza.db.CodeTable;
import org.belviza.db.jdbcutil;
import org.belviza.utils.AESUtils;
import org.belviza.utils.RopUtils;
import org.springframework.util.StreamUtils;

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

	private final SecureRandom random = new SecureRandom();
	/** sessionId -> userName */
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final HttpServer server;

	private PlatformStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api", this::openApi);
		server.createContext("/hd", this::openApi);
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
		if (!OPEN_METHODS.contains(method) && !ECHO_METHODS.contains(method)) {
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
		reply(exchange, call(method, biz));
	}

	private JSONObject call(String method, JSONObject biz) {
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
		} else {
			data.put("method", method);
			data.putAll(biz);
		}
		return success(data);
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
