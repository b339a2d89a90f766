/*
 * JMeter Java sampler that recharges a user's account. Each sample logs in and requests a
 * depository SMS code for the amount. Only on a reply containing 成功 does it call recharge with the
 * fixed smsCode. The returned Parameter's request text goes to the sampler data, and a non-empty
 * return text marks the sample passed.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class RechargeTest extends AbstractJavaSamplerClient{

	Parameter Parameter = new Parameter();
	
	private String username;
	private String password;
	private String amount;
	/**
	 * Fixed code sent with the recharge; the SMS reply is only checked for success.
	 */
	private String smsCode = "123456";
	
	/**
	 * One per sampler instance, so each JMeter thread keeps its own. Each run overwrites it after
	 * logging in.
	 */
	public String sessionid=null;

	private Logger log = getLogger();
	
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();
		
		params.addArgument("username", "13800000002");
		params.addArgument("password", "123456");
		
		// Passed through as text; no unit conversion or validation happens here.
		params.addArgument("amount", "1000");
		
		return params;
	}
	
	public void setupTest(JavaSamplerContext context) {

	}

	
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		
		username = context.getParameter("username");
		password = context.getParameter("password");
		
		amount = context.getParameter("amount");
		
		SampleResult sr = new SampleResult();
		Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
		InterfaceFunction interfun = new InterfaceFunction();

		sr.setSampleLabel("充值");
		try {
			// jmeter begin
			sr.sampleStart();

			// Timed from sampleStart, so login and the SMS request add to each sample's elapsed
			// time.
			sessionid = interfun.getSessionid(username, password);
			String resultData = interfun.getDepositorySmsCode(sessionid, username,amount);
			// The recharge runs only if the SMS reply contains "成功". Otherwise Parameter stays the
			// empty one made above, and the check below fails the sample.
			if(resultData.contains("成功")){
				sr.setDataEncoding("UTF-8");
				Parameter = interfun.recharge(sessionid,amount,smsCode);
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			}else{
				log.info("获取存管充值验证码失败！"+resultData);
				sr.setSamplerData("获取存管充值验证码失败！"+ resultData);
			}
			// Any non-empty return text counts as success.
			if(Parameter.getReturnvalues()!=null && Parameter.getReturnvalues().length()>0){
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："+ Parameter.getReturnvalues(), null);
				sr.setResponseCode("0000");
				sr.setDataType("text");
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("返回参数："+ Parameter.getReturnvalues());
			}else{
				sr.setResponseData("返回参数："+ Parameter.getReturnvalues(), null);
				sr.setResponseCode("-9999");
				sr.setContentType("text");
				sr.setSuccessful(false);
				sr.setResponseMessage("方法执行失败！");
			}
		} catch (Throwable e) {
			// Only the flag is set. A null resultData or a failed call leaves the response code
			// and message as they were.
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		} finally {
			// Runs on every path, so the sample always has an end time.
			sr.sampleEnd();
		}

		return sr;
	}

	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}
}
