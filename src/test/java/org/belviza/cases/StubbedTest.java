/*
 * Starts PlatformStub once per suite, in a static field, and stops it afterwards. run drives a
 * sampler the way JMeter does, and reply and data unwrap its response for assertions.
 */
package org.belviza.cases;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.belviza.stubs.PlatformStub;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeSuite;

/**
 * 测试共用：启动一次平台替身，地址属性（pom.xml里的surefire配置）指向它；
 * 采样器如JMeter调用：getDefaultParameters生成的参数，runTest，再读SampleResult
 */
public abstract class StubbedTest {
	private static PlatformStub stub;

	@BeforeSuite
	public void startStub() throws Exception {
		if (stub == null) {
			// Without -Dstub.port, Integer.getInteger gives null, and unboxing it for start throws
			// NullPointerException.
			stub = PlatformStub.start(Integer.getInteger("stub.port"));
		}
	}

	@AfterSuite(alwaysRun = true)
	public void stopStub() {
		if (stub != null) {
			stub.stop();
			stub = null;
		}
	}

	/** 以默认参数运行采样器，names/values成对覆盖参数 */
	static SampleResult run(AbstractJavaSamplerClient sampler, String... overrides) {
		Arguments args = sampler.getDefaultParameters();
		for (int i = 0; i < overrides.length; i += 2) {
			// addArgument appends, so the old entry is removed first to leave one value per name;
			// an odd number of overrides throws ArrayIndexOutOfBoundsException.
			args.removeArgument(overrides[i]);
			args.addArgument(overrides[i], overrides[i + 1]);
		}
		JavaSamplerContext context = new JavaSamplerContext(args);
		sampler.setupTest(context);
		return sampler.runTest(context);
	}

	/** 采样器的响应数据是"返回参数："加上JSON字符串化的替身回复 */
	static JSONObject reply(SampleResult result) {
		assertTrue(result.isSuccessful(), result.getResponseDataAsString());
		String text = result.getResponseDataAsString().substring("返回参数：".length());
		// The text is a JSON string literal holding the reply, so it is parsed once to a String
		// and again to an object.
		return JSON.parseObject(JSON.parseObject(text, String.class));
	}

	static JSONObject data(SampleResult result) {
		JSONObject reply = reply(result);
		assertEquals(reply.getString("code"), "0000", reply.toJSONString());
		return reply.getJSONObject("data");
	}
}
