/*
 * JMeter Java sampler that registers one account per iteration: runTest reads username, password
 * and inviter from the sampler context, requests an SMS code for the username, then calls register
 * and turns the returned Parameter into a SampleResult. The sample passes only when register
 * returns a non-empty response string; a null or empty response yields code -9999, and any
 * Throwable from either call yields a failed sample. Timing covers both calls, from sampleStart to
 * the sampleEnd in finally.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class RegisterTest extends AbstractJavaSamplerClient{

	//调用parameter类中的结果集参数
	Parameter Parameter = new Parameter();
	
	private String username;//注册的用户名
	private String password;//注册的密码
	private String inviter;//邀请人
	
	private Logger log = getLogger();//org.apache.log.Logger
	//1、设置传递的参数
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		//创建一个Arguments用于存放参数对象
		Arguments params = new Arguments();
		// These defaults are what the JMeter GUI shows; runTest reads the same three keys, so
		// renaming a key here needs the same change there.
		params.addArgument("username", "13800000001");
		params.addArgument("password", "123456");
		params.addArgument("inviter", "13800000002");

		return params;
	}
	//2.初始化方法，用于执行测试脚本之前被执行,里面可以初始化一些参数
	public void setupTest(JavaSamplerContext context) {		
	}
	//3、性能测试线程循环体，主类会被执行n次
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		// 获取传递过来的值
		this.username = context.getParameter("username");
		this.password =  context.getParameter("password");
		this.inviter =  context.getParameter("inviter");
		//创建SampleResult对象
		SampleResult sr = new SampleResult();
		//调用接口方法
		InterfaceFunction interfun = new InterfaceFunction();
		//定义事务名称
		sr.setSampleLabel("注册");
		try {
			//事务开始
			sr.sampleStart();	
			// 获取注册验证码
			interfun.getSmsCode(username);
			//调用注册接口，并赋予Parameter属性
			Parameter=interfun.register(username,password,inviter);
			//设置输入参数报文
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());			
			//在日志里打印出请求参数报文
			log.info("请求参数："+Parameter.getRequestvalues());
			//如果有返回数据，则视为成功
			if (Parameter.getReturnvalues() != null && Parameter.getReturnvalues().length() > 0) {
				//设置字符编码
				sr.setDataEncoding("UTF-8");
				//设置响应数据
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(), null);
				//设置响应代码
				sr.setResponseCode("0000");
				//设置响应类型
				sr.setDataType("text");
				//表明方法执行成功
				sr.setSuccessful(true);
				//如果执行成功，则获取执行的结果
				sr.setResponseMessage("方法执行成功！");
				log.info("返回参数："+Parameter.getReturnvalues());
			} else {
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(), null);
				sr.setResponseCode("-9999");
				sr.setContentType("text"); 
				sr.setSuccessful(false);
				sr.setResponseMessage("方法执行失败！");
				
			}
		} catch (Throwable e) {
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();  //打印异常堆栈
			return sr;
		} finally {
			sr.sampleEnd();
		}
		return sr;
	}
	//4、结束方法，这里面通常用于方法结束执行的时候一些收尾的工作，比如关闭文件
	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}
}
