/*
 * Acts as a JMeter Java sampler that makes one investment per sample. It logs in with the phone
 * number and password, then calls the InterfaceFunction method picked by the method label: 普通, 债转,
 * 自投乐, 省心投 or 普通(使用红包). Project id and amount go to every call. The red packet id and amount are
 * read on every sample but used only by the red packet variant. A sample passes with code 0000
 * when the return text is non-empty and fails with -9999 otherwise. On a throwable it is only
 * flagged as failed.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class InvestmentTest extends AbstractJavaSamplerClient {
	//把参数抽出来，后面使用方便
	Parameter Parameter=new Parameter();
	    private String username;
	    private String password;
	    private String method;
	    private String projectId;
	    private String amount;
	    private String redPacketId;
	    private String redPacketAmount;
	    /**
	     * One per sampler instance, so each JMeter thread keeps its own session.
	     */
	    public String sessionid=null;
	    private Logger log = getLogger();
	    
		/**
		 * 设置传入的参数，可以设置多个，已经有的数据会自动填充。
		 */
		@Override
		public Arguments getDefaultParameters() {
			log.info("execute getDefaultParameters...");
			Arguments params = new Arguments();
			params.addArgument("method", "普通");
			// Argument names are Chinese labels, and runTest reads them back by the same strings,
			// so both places must change together.
			params.addArgument("手机号", "13800000000");
			params.addArgument("密码", "123456");
			params.addArgument("项目id","147615");
			// The amount is passed as text unchanged, so the default 100 reaches the call as the
			// string "100".
			params.addArgument("金额", "100");
			// Empty by default, which suits every method except the red packet variant, the only
			// call that receives these two values.
			params.addArgument("红包id", "");
			params.addArgument("红包金额", "");
			
			
			return params;
		}
		/**
		 * 初始化方法，实际运行时每个线程仅执行一次，在测试方法运行前执行。
		 */
		@Override
		public void setupTest(JavaSamplerContext context) {
		}
		/**
		 * 实际执行方法。
		 */
		@Override
		public SampleResult runTest(JavaSamplerContext context) {
			log.info("execute runTest...");
			//获取用户填入的参数
			method = context.getParameter("method");
			username = context.getParameter("手机号");
			password = context.getParameter("密码");
			projectId = context.getParameter("项目id");
			amount = context.getParameter("金额");
			redPacketId = context.getParameter("红包id");
			redPacketAmount = context.getParameter("红包金额");
			SampleResult sr = new SampleResult();
			Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
			InterfaceFunction interfun=new InterfaceFunction();
			try{
				//开始计时
				sr.sampleStart();
				//设置标签名
				if (method.equals("普通")){
				
				// The sample label differs from the method value, for example 普通 becomes 募集普通标, so
				// JMeter reports group by these labels.
				sr.setSampleLabel("募集普通标");
			   // Login happens inside the timed region on every sample, so reported times include
			   // it, and each investment uses a new session.
			   sessionid = interfun.getSessionid(username,password);
				Parameter=interfun.invest(sessionid, projectId, amount);
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+Parameter.getRequestvalues());
				  }else if(method.equals("债转")){
						  sr.setSampleLabel("募集债转标");
						  sessionid = interfun.getSessionid(username,password);
						// The 债转 branch passes the same three arguments as 普通 and differs only in
						// the InterfaceFunction method called.
						Parameter=interfun.Investmentdebt(sessionid, projectId, amount);
						sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
						log.info("请求参数："+Parameter.getRequestvalues());
					} else if(method.equals("自投乐")){
						  sr.setSampleLabel("募集自投乐");
						  sessionid = interfun.getSessionid(username,password);
						Parameter=interfun.Joinplan(sessionid, projectId, amount);
						sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
						log.info("请求参数："+Parameter.getRequestvalues());
					}else if(method.equals("省心投")){
						  sr.setSampleLabel("募集省心投");
						  sessionid = interfun.getSessionid(username,password);
						  Parameter=interfun.easyJoin1(sessionid, projectId, amount);
						sr.setSamplerData("请求参数："+Parameter.getRequestvalues());						
						log.info("请求参数："+Parameter.getRequestvalues());
					}else if(method.equals("普通(使用红包)")){
					
						  sr.setSampleLabel("募集普通(使用红包)");
						  sessionid = interfun.getSessionid(username,password);
						  // invests is the five-argument variant. It passes the red packet id and
						  // amount as entered, which means empty strings when the defaults are
						  // left unchanged.
						  Parameter=interfun.invests(sessionid, projectId, amount, redPacketId, redPacketAmount);
						  sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
						  log.info("请求参数："+Parameter.getRequestvalues());
						} 
			
				
				//设置返回值,判读逻辑也写在这
				if( Parameter.getReturnvalues() != null && Parameter.getReturnvalues().length() > 0){
					// Success is decided only by the presence of return text, not by its content.
					sr.setDataEncoding("UTF-8");
					sr.setResponseData("返回参数："+ Parameter.getReturnvalues(),null);
					sr.setResponseCode("0000");
					sr.setDataType(SampleResult.TEXT);
					sr.setSuccessful(true);
					sr.setResponseMessage("方法执行成功！");
					 log.info("返回参数："+ Parameter.getReturnvalues());
					
				}else{
					sr.setResponseData("返回参数："+ Parameter.getReturnvalues(),null);
					sr.setResponseCode("-9999");
					sr.setContentType(SampleResult.TEXT);
					sr.setSuccessful(false);
					sr.setResponseMessage("方法执行失败！");
					
					}
			}catch (Throwable e){
				// No response code or data is set here, so a thrown failure appears only as an
				// unsuccessful sample with a stack trace.
				sr.setSuccessful(false);
				log.info("fail...");
				e.printStackTrace();
	            return sr;
			}finally{
				// Ends timing on every path, including the early return from the catch.
				sr.sampleEnd();
			}
			return sr;
		}
		/**
		 * 测试方法运行完之后执行，实际运行时每个线程仅执行一次，在测试方法运行结束后执行。
		 */
		@Override
		public void teardownTest(JavaSamplerContext context) {
			log.info("结束");
		}
}
