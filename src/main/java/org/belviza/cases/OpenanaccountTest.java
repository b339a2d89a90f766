/*
 * JMeter Java sampler that opens a depository account for one user in two InterfaceFunction calls.
 * Each sample, runTest reads the login, identity and bank-card parameters, logs in for a session
 * and asks for an SMS code. Only when that reply reports success does it send the registration,
 * using the fixed smsCode field. The returned Parameter's request text goes into the sampler data,
 * and its return text decides pass or fail.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class OpenanaccountTest extends AbstractJavaSamplerClient{

	Parameter Parameter = new Parameter();
	
	private String username;
	private String password;
	
	private String realName;
	private String cardId;
	
	private String provinceCode;
	private String zoneCode;
	private String bankCode;
	private String bankCardNum;
	private String bankPhone;
	/**
	 * Fixed value sent as the verification code. The SMS reply is only checked for success, never
	 * parsed for a code.
	 */
	private String smsCode = "123456";
	
	public String sessionid=null;

	private Logger log = getLogger();

	/**
	 * Each name added here is a key that runTest reads back, so renaming it on one side alone
	 * leaves runTest without the configured value.
	 */
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();
		
		params.addArgument("username", "13800000001");
		params.addArgument("password", "123456");
		
		params.addArgument("realName", "测试用户");
		params.addArgument("cardId", "110101199001010000");
		
		params.addArgument("provinceCode", "1005");
		params.addArgument("zoneCode", "5810");
		params.addArgument("bankCode", "308");
		params.addArgument("bankCardNum", "6222000000000000000");
		params.addArgument("bankPhone", "13800000001");
		
		return params;
	}
	
	public void setupTest(JavaSamplerContext context) {

	}

	
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		
		username = context.getParameter("username");
		password = context.getParameter("password");
		
		realName = context.getParameter("realName");
		cardId = context.getParameter("cardId");
		
		provinceCode = context.getParameter("provinceCode");
		zoneCode = context.getParameter("zoneCode");
		bankCode = context.getParameter("bankCode");
		bankCardNum = context.getParameter("bankCardNum");
		bankPhone = context.getParameter("bankPhone");
		
		SampleResult sr = new SampleResult();
		Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
		InterfaceFunction interfun = new InterfaceFunction();
		sr.setSampleLabel("开户");
		try {
			// jmeter begin
			sr.sampleStart();

			// Both calls come after sampleStart, so login and the SMS request count toward the
			// sample's time.
			sessionid = interfun.getSessionid(username, password);
			String resultData = interfun.getDepositorySmsCode(sessionid, username,bankCardNum, realName, cardId);
			// Registration runs only if the SMS reply contains "成功". When it doesn't, Parameter
			// stays the empty one made above, so the check below fails the sample.
			if (resultData.contains("成功")) {
				sr.setDataEncoding("UTF-8");
				Parameter = interfun.registerDepositoryAccount(sessionid, realName, cardId,
						provinceCode, zoneCode, bankCode, bankCardNum, bankPhone, smsCode);
				sr.setSamplerData("请求参数："+ Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			} else {
				log.info("获取存管开户验证码失败！" + resultData);
				sr.setSamplerData("获取存管开户验证码失败！" + resultData);
			}
			
			// Passes on any non-empty return text, whatever it says.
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
			// Only the success flag is set here. Response code and data keep whatever was set
			// before the throw, and a null resultData failing on contains also lands here.
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		} finally {
			sr.sampleEnd();
		}

		return sr;
	}

	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}
}
