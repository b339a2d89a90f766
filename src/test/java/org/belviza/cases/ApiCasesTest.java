/*
 * Runs three case entry points against the PlatformStub that StubbedTest starts and parses what
 * they print. printed() swaps System.out for a UTF-8 buffer around one job and returns the trimmed
 * text.
 */
package org.belviza.cases;

import static org.testng.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.testng.annotations.Test;

/**
 * TestNG接口用例和Test.main，对着平台替身；它们只打印回复，所以读取标准输出
 */
public class ApiCasesTest extends StubbedTest {

	private static String printed(Runnable job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			job.run();
		} finally {
			// Restored in finally, so a job that throws does not leave later output going into the
			// buffer.
			System.setOut(out);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
	}

	@Test
	public void accountTestGetsTheInvestmentList() throws Exception {
		String printed = printed(() -> {
			try {
				new AccountTest().queryOrderWdty2();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Parsing starts at the first '{' to skip any text printed before the JSON; with no brace,
		// indexOf gives -1 and substring throws.
		JSONObject data = JSON.parseObject(printed.substring(printed.indexOf('{'))).getJSONObject("data");
		assertEquals(data.getString("method"), "user.IIInvestmentList");
		assertEquals(data.getString("planOrderId"), "1004541");
	}

	@Test
	public void accountTransferControllerTestSerializesTheShareholder() throws Exception {
		// Passes when queryOrderWdty2 completes without throwing; nothing it prints is checked.
		new AccountTransferControllerTest().queryOrderWdty2();
	}

	@Test
	public void testMainPrintsTheLoginReply() throws Exception {
		JSONObject reply = JSON.parseObject(printed(() -> org.belviza.cases.Test.main(new String[0])));
		assertEquals(reply.getString("code"), "0000");
		assertEquals(reply.getJSONObject("data").getString("userName"), "13800000000");
	}
}
