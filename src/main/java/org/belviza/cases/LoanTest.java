/*
 * JMeter Java sampler that logs in with the fixed username and password fields and runs one of
 * three project actions, picked by the method parameter, on the project in projectId. runTest
 * reads the parameters afresh each sample, gets a new session, and calls the matching
 * InterfaceFunction method. It copies the request and return text of the Parameter that call
 * returns into the SampleResult. The sample passes only when that return text is non-empty;
 * otherwise, or on any Throwable, it fails.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class LoanTest extends AbstractJavaSamplerClient{

	Parameter Parameter = new Parameter();
	
	private String username = "13800000000";
	private String password = "123456";
	private String method;
	private String projectId;
	private String period;
	/**
	 * One per sampler instance, so each JMeter thread keeps its own. Each branch logs in and
	 * overwrites it before use.
	 */
	public String sessionid=null;

	private Logger log = getLogger();

	/**
	 * The names added here must match the keys runTest reads back. period is only used by the 还款
	 * branch.
	 */
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();
		params.addArgument("method", "放款");
		params.addArgument("projectId", "147615");
		params.addArgument("period", "1");
		return params;
	}
	
	public void setupTest(JavaSamplerContext context) {

	}

	
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");

		method = context.getParameter("method");
		projectId = context.getParameter("projectId");
		period = context.getParameter("period");
		
		SampleResult sr = new SampleResult();
		Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
		InterfaceFunction interfun = new InterfaceFunction();
		
		try {
			// jmeter begin
			sr.sampleStart();

			// method must equal one of the three labels exactly. Otherwise no call is made, and
			// the check below fails the sample on the empty Parameter made above.
			if(method.equals("放款")){
				sr.setSampleLabel("放款");
				// Login sits inside the timed span, so each sample's elapsed time covers getting
				// the session as well as the action call.
				sessionid = interfun.getSessionid(username, password);
				
				Parameter = interfun.FangKuan(sessionid, projectId);			

				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			} else if(method.equals("流标")){
				sr.setSampleLabel("流标");
				sessionid = interfun.getSessionid(username, password);
				
				Parameter = interfun.Liubiao(sessionid, projectId);
				
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			} else if(method.equals("还款")){
				sr.setSampleLabel("还款");
				sessionid = interfun.getSessionid(username, password);
				
				Parameter = interfun.HuaiKuan(sessionid, projectId, period);
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			}
			
			// Success rests only on the return text being non-null and non-empty. Its content is
			// not inspected, so any reply text at all passes the sample.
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
			// A null method, or any exception from the login or action call, ends up here. The
			// sample gets code -1 and the exception message as its response.
			sr.setResponseData(e.getMessage(), null);
			e.printStackTrace();
			sr.setResponseCode("-1");
			sr.setContentType("text");
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		} finally {
			// Runs on every path, so the elapsed time is closed even after a throw.
			sr.sampleEnd();
		}

		return sr;
	}

	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}
}
