/*
 * Checks the loan-entry samplers and the depository real-name and bind-card steps against
 * PlatformStub. The flow test calls the steps in the order they depend on each other. Login gives
 * a session, the stub signs the real-name request, and the gateway page issues requestKey. Card
 * bin, SMS and binding then each send that key.
 */
package org.belviza.cases;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Splitter;

import org.testng.annotations.Test;

/**
 * 进件采样器与存管实名绑卡流程，对着平台替身的进件服务和存管网关
 */
public class EntryAndDepositoryTest extends StubbedTest {
	@Test
	public void entrymarkSamplersSendDecryptableOrders() {
		QyEntrymarkTest qyEntrymark = new QyEntrymarkTest();
		for (String method : new String[] { "1", "2" }) {
			JSONObject personal = data(run(new EntrymarkTest(), "method（1:小贷 2:消金）", method));
			assertEquals(personal.getString("orderId"), "zfhp00001");
			assertEquals(personal.getString("borrowType"), "0");
			// The company order id is overridden per method, qy00001 and qy00002, so the echoed
			// orderId shows which request was decrypted.
			JSONObject company = data(run(qyEntrymark, "method（1:小贷 2:消金）", method, "系统订单号", "qy0000" + method));
			assertEquals(company.getString("orderId"), "qy0000" + method);
			assertEquals(company.getString("borrowType"), "1");
		}
		// Method 3 is expected to make the sampler report failure.
		assertFalse(run(qyEntrymark, "method（1:小贷 2:消金）", "3").isSuccessful());
	}

	@Test
	public void realNameAndBindCardFlowOfTransferControllerTest() {
		TransferControllerTest flow = new TransferControllerTest();
		XwInterfaceFunction interfun = flow.interfun;
		String sessionid = interfun.getSessionid(flow.username, flow.password);
		JSONObject data = JSON.parseObject(interfun.xwRealNameAuth(sessionid, flow.realName, flow.cardNum, flow.type, flow.role)).getJSONObject("data");
		JSONObject xwParams = data.getJSONObject("xwParams");
		String pageUrl = interfun.xwRealNameAuthsign(data.getString("url"), xwParams.getString("reqData"), xwParams.getString("platformNo"),
				xwParams.getString("sign"), xwParams.getString("keySerial"), xwParams.getString("serviceName"));
		// The query after the first '?' is split into name=value pairs; Splitter throws
		// IllegalArgumentException if a pair lacks '=' or a name repeats.
		String requestKey = Splitter.on("&").withKeyValueSeparator("=").split(pageUrl.substring(pageUrl.indexOf("?") + 1)).get("requestKey");
		assertTrue(interfun.xwcardbin(flow.bankcardNo, requestKey).contains("bankName"));
		assertTrue(interfun.xwSMSverificationcode(flow.username, requestKey).contains("SUCCESS"));
		// PlatformStub binds the card only when realName equals the one sent at real-name time.
		JSONObject bound = JSON.parseObject(interfun.xwPersonalcard(flow.realName, "PRC_ID", flow.cardNum, "11010**********237",
				flow.bankcardNo, flow.username, requestKey));
		assertEquals(bound.getString("status"), "SUCCESS");
		assertEquals(bound.getString("bankcardNo"), flow.bankcardNo);
		// A requestKey that the gateway page never issued gives FAIL.
		assertTrue(interfun.xwcardbin(flow.bankcardNo, "not-issued").contains("FAIL"));
	}

	@Test
	public void transferControllerTestFailsWhenAStepOfTheFlowFails() throws Exception {
		new TransferControllerTest().queryOrderWdty2();
		TransferControllerTest loggedOut = new TransferControllerTest();
		loggedOut.password = "";
		// An empty password is expected to end the flow in an AssertionError.
		expectThrows(AssertionError.class, loggedOut::queryOrderWdty2);
		TransferControllerTest shortCardNum = new TransferControllerTest();
		shortCardNum.cardNum = "1101011990";
		// A ten-character cardNum is expected to end it in StringIndexOutOfBoundsException.
		expectThrows(StringIndexOutOfBoundsException.class, shortCardNum::queryOrderWdty2);
	}
}
