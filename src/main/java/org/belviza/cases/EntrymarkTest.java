/*
 * Acts as a JMeter Java sampler that submits one loan entry request per sample. The method
 * parameter picks the call: 1 goes to XdEntrymark and 2 goes to XjEntrymark, which also takes
 * channel and product. Every parameter name is a Chinese label with its units or allowed values
 * embedded. runTest must read the parameters back with exactly the same strings. A sample passes
 * when the returned text is non-empty. On a throwable the sample is only flagged as failed.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class EntrymarkTest extends AbstractJavaSamplerClient {
	//把参数抽出来，后面使用方便
	Parameter Parameter=new Parameter();
    private String method;
    private String userNo;
    private String occupationCode;
    private String homeAddress ;
    private String industryCode;
    private String  homeAddressCode;
    private String isRepay;
    private String borrowTypeRepay;
    private String repayUserNo; 
    private String orderId;
    private String channel;
    private String product;
    private String amount;
    private String interestRate;
    private String platformReceiveServiceRate ;
    private String borrowStyle;
    private String borrowTermUnit ;
    private String borrowTerm;
    private Logger log = getLogger();
    
	/**
	 * 设置传入的参数，可以设置多个，已经有的数据会自动填充。
	 */
	@Override
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();
		// Argument names include full-width brackets and spaces, and getParameter in runTest must
		// match them character for character. An argument renamed here but not there reads back as
		// null.
		params.addArgument("method（1:小贷 2:消金）","1");
		params.addArgument("用户编号", "borr_1100023112_181129173756");
		params.addArgument("借款人职业编码", "10000");
		params.addArgument("所属行业", "A0000");
		params.addArgument("借款人居住地址", "示例路1号");
		params.addArgument("借款人居住地省市区编码", "130102");
		params.addArgument("是否代还（0否，1是）", "0");
		params.addArgument("代还账户类型0:个人 1:企业）", "1");
		params.addArgument("代还账户用户编号", "");
		// The order number is sent unchanged on every sample, so repeated samples submit the same
		// order id.
		params.addArgument("系统订单号", "zfhp00001");
		params.addArgument("渠道ID","100008");
		params.addArgument("产品ID", "123467");
		// The label gives the unit as 分, so the default 100000 stands for 1000.00 in yuan.
		params.addArgument("借款金额（分）", "100000");
		params.addArgument("借款利率", "0.2");
		params.addArgument("还款方式", "2");
		params.addArgument("借款期限单位（1 天，2 月）", "2");
		params.addArgument("项目期限", "2");
		
		
		
		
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
		method = context.getParameter("method（1:小贷 2:消金）");
		userNo = context.getParameter("用户编号");
		occupationCode = context.getParameter("借款人职业编码");
	   industryCode =context.getParameter("所属行业");
		 homeAddress=context.getParameter("借款人居住地址");
		homeAddressCode=context.getParameter("借款人居住地省市区编码");
		isRepay=context.getParameter("是否代还（0否，1是）");
		borrowTypeRepay = context.getParameter("代还账户类型0:个人 1:企业）");
		repayUserNo=context.getParameter("代还账户用户编号");
		orderId=context.getParameter("系统订单号");
		channel = context.getParameter("渠道ID");
		product=context.getParameter("产品ID");
		amount=context.getParameter("借款金额（分）");
		interestRate=context.getParameter("借款利率");
		borrowStyle=context.getParameter("还款方式");
		borrowTermUnit = context.getParameter("借款期限单位（1 天，2 月）");
		borrowTerm = context.getParameter("项目期限");
		// The result object and Parameter are created per sample, so nothing from the previous
		// iteration carries over.
		SampleResult sr = new SampleResult();
		Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
		InterfaceFunction interfun=new InterfaceFunction();
		try{
			//开始计时
			sr.sampleStart();
			//设置标签名
			  if (method.equals("1")){
			
			// The label and encoding are set before the call, so they are in place even if
			// XdEntrymark throws.
			sr.setSampleLabel("小贷个人进件");
	        sr.setDataEncoding("UTF-8");
			// All arguments are Strings passed by position, so swapping two of them still compiles
			// but sends the wrong fields. This variant takes no channel or product.
			Parameter=interfun.XdEntrymark(userNo, occupationCode, homeAddress, homeAddressCode, industryCode, isRepay, borrowTypeRepay, repayUserNo, orderId, amount, interestRate, platformReceiveServiceRate, borrowStyle, borrowTermUnit, borrowTerm);
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
			  }else if(method.equals("2")){
					  sr.setSampleLabel("消金个人进件");
			        sr.setDataEncoding("UTF-8");
					// Same sequence as the method-1 call, except that channel and product are
					// inserted right after orderId.
					Parameter=interfun.XjEntrymark(userNo, occupationCode, homeAddress, homeAddressCode, industryCode, isRepay, borrowTypeRepay, repayUserNo, orderId,channel,product,amount, interestRate, platformReceiveServiceRate, borrowStyle, borrowTermUnit, borrowTerm);
					sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
					log.info("请求参数："+Parameter.getRequestvalues());
				} 
		
			
			//设置返回值,判读逻辑也写在这
			if( Parameter.getReturnvalues() != null && Parameter.getReturnvalues().length() > 0){
				// A non-empty return string is enough for success; its content is not checked.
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
			// Unlike the other samplers, this catch sets neither a response code nor response
			// data, so only the failure flag and the stack trace show what went wrong.
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
            return sr;
		}finally{
			// Closes the timer for every outcome, including the early return in the catch.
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
