/*
 * Runs each sampler once per branch through StubbedTest.run and checks what PlatformStub echoes.
 * Branch tables pair a method label with the API method and a field the reply must carry. Several
 * tests then rerun a sampler with a broken input, which must be reported as a failure rather than
 * pass on the earlier run's result.
 */
package org.belviza.cases;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.jmeter.samplers.SampleResult;
import org.belviza.db.jdbcutil;
import org.testng.annotations.Test;

/**
 * 每个采样器的任务，对着平台替身
 */
public class SamplerJobsTest extends StubbedTest {

	@Test
	public void signinLogsIn() {
		JSONObject data = data(run(new SigninTest()));
		assertEquals(data.getString("userName"), "13800000003");
		// PlatformStub's session id is a UUID with its dashes removed, so 32 characters.
		assertEquals(data.getString("sessionId").length(), 32);
	}

	@Test
	public void registerUsesTheCodeThatCodeTableRead() {
		// PlatformStub accepts user.register only when smsCode equals the newest code CodeTable
		// finds for that userName, so a 0000 reply means the codes matched.
		assertEquals(data(run(new RegisterTest())).getString("userName"), "13800000001");
	}

	@Test
	public void activityMakesEachOfItsThreeCalls() {
		String[][] cases = { { "系统抢红包", "activity.redPacketOpen", "activityId" }, { "积分抽奖", "user.doLottery", "deviceType" },
				{ "vip加薪日", "user.getVipRedpacketById", "id" } };
		for (String[] c : cases) {
			SampleResult result = run(new ActivityTest(), "method", c[0]);
			assertEquals(result.getSampleLabel(), c[0]);
			JSONObject data = data(result);
			assertEquals(data.getString("method"), c[1]);
			// deviceType is expected to be ios; activityId and id both carry 1021.
			assertEquals(data.getString(c[2]), c[2].equals("deviceType") ? "ios" : "1021");
		}
	}

	@Test
	public void investmentMakesEachOfItsFiveCalls() {
		String[][] cases = { { "普通", "invest.confirmInvest", "projectId" }, { "债转", "user.transferInvest", "transferId" },
				{ "自投乐", "user.IIJoin", "planId" }, { "省心投", "user.easyJoin", "easyId" },
				{ "普通(使用红包)", "invest.confirmInvest", "projectId" } };
		InvestmentTest investment = new InvestmentTest();
		for (String[] c : cases) {
			// One instance serves all five runs, with 红包id and 红包金额 overridden each time; only the
			// 普通(使用红包) branch must send redPacketId.
			JSONObject data = data(run(investment, "method", c[0], "红包id", "88", "红包金额", "5"));
			assertEquals(data.getString("method"), c[1]);
			assertEquals(data.getString(c[2]), "147615");
			assertEquals(data.getString("amount"), "100");
			if (c[0].equals("普通(使用红包)")) {
				assertEquals(data.getString("redPacketId"), "88");
			}
		}
		// 方法名写错时不调用接口，不能沿用上一次的结果判为成功
		assertFalse(run(investment, "method", "普通标").isSuccessful());
	}

	@Test
	public void loanMakesEachOfItsThreeCalls() {
		String[][] cases = { { "放款", "test.loanSuccess" }, { "流标", "test.callbackProjectAbortive" }, { "还款", "test.repaySuccess" } };
		for (String[] c : cases) {
			JSONObject data = data(run(new LoanTest(), "method", c[0]));
			assertEquals(data.getString("method"), c[1]);
			assertEquals(data.getString("projectId"), "147615");
		}
	}

	@Test
	public void openanaccountRegistersTheDepositoryAccount() {
		OpenanaccountTest openanaccount = new OpenanaccountTest();
		JSONObject data = data(run(openanaccount));
		assertEquals(data.getString("method"), "account.registerDepositoryAccount");
		assertEquals(data.getString("realName"), "测试用户");
		assertEquals(data.getString("bankCardNum"), "6222000000000000000");
		// 登录失败，验证码没有发出：不能沿用上一次开户的结果
		assertFalse(run(openanaccount, "password", "").isSuccessful());
	}

	@Test
	public void rechargeRecharges() {
		RechargeTest recharge = new RechargeTest();
		JSONObject data = data(run(recharge));
		assertEquals(data.getString("method"), "user.recharge");
		assertEquals(data.getString("amount"), "1000");
		// An empty password must fail the run, not reuse the earlier successful reply.
		assertFalse(run(recharge, "password", "").isSuccessful());
	}

	@Test
	public void encryptionEncryptsAndDecrypts() {
		String text = "{\"userName\":'张三'}";
		// The text after the 返回参数： prefix is the ciphertext; it is fed back under method 解密, which
		// must give the original text.
		String cipher = run(new EncryptionTest(), "bizContent", text).getResponseDataAsString().substring("返回参数：".length());
		SampleResult decrypted = run(new EncryptionTest(), "method", "解密", "bizContent", cipher);
		assertTrue(decrypted.isSuccessful());
		assertEquals(decrypted.getResponseDataAsString(), "返回参数：" + text);
		// An empty bizContent under 解密 is expected to be reported as a failure.
		assertFalse(run(new EncryptionTest(), "method", "解密", "bizContent", "").isSuccessful());
	}

	@Test
	public void repayingtimeMovesTheDatesUnlessTheDayIsNotANumber() throws SQLException {
		// Project 900003 is seeded directly. Day abc must fail, and day 10 must move 2020-03-11
		// ten days back to 2020-03-01 00:00:00.
		try (Connection connection = jdbcutil.getConn("mdtx_business"); Statement st = connection.createStatement()) {
			st.execute("delete from project where id=900003");
			st.execute("insert into project(id,repay_date) values (900003,'2020-03-11')");
			assertFalse(run(new RepayingtimeTest(), "projectId", "900003", "day", "abc").isSuccessful());
			assertTrue(run(new RepayingtimeTest(), "projectId", "900003", "day", "10").isSuccessful());
			try (ResultSet rs = st.executeQuery("select repay_date from project where id=900003")) {
				rs.next();
				assertEquals(rs.getString(1), "2020-03-01 00:00:00");
			}
		}
	}
}
