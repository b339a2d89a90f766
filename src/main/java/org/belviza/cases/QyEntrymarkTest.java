/*
 * JMeter Java sampler that submits a company loan application through one of two InterfaceFunction
 * calls, chosen by the method parameter. The GUI parameters are keyed by descriptive Chinese
 * labels. runTest reads each one back by the same label into a field, then passes the fields
 * positionally to the chosen call. No login is made here. The returned Parameter supplies the
 * request text for the sampler data and the return text that decides pass or fail.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class QyEntrymarkTest extends AbstractJavaSamplerClient{

	Parameter Parameter = new Parameter();
	
	private String method;//方法：1小贷 2消金
	
	private String userNo;
	private String companyAddress;
	private String companyAddressCode;
	private String businessScope;
	private String registeredCapital;
	private String foundingDate;
	private String industryCode;
	
	private String isRepay;
	private String shareholderName;
	private String shareholderType;
	private String shareholderAmount;
	private String shareRatio;
	
	private String borrowTypeRepay;
	private String repayUserNo;
	
	private String orderId;

	private String channel;
	private String product;
	private String amount;
	private String interestRate;
	private String platformReceiveServiceRate;
	private String borrowStyle;
	private String borrowTermUnit;
	private String borrowTerm;

	private Logger log = getLogger();

	/**
	 * Keys here are the full labels, punctuation included (full-width parentheses in some, ASCII
	 * in others). runTest must use the identical string, since a one-character difference leaves
	 * that field without the configured value.
	 */
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();
		
		params.addArgument("method（1:小贷 2:消金）", "1");
		
		params.addArgument("用户编号", "borr_1100023112_181129173756");
		params.addArgument("公司地址（注册地址）", "示例路1号");
		params.addArgument("公司地址省市区编码", "220302");
		params.addArgument("经营范围", "金融行业");
		params.addArgument("注册资本", "100.00万元");
		params.addArgument("成立时间", "2018-12-11");
		params.addArgument("所属行业", "A0000");
		
		params.addArgument("股东名称", "马云");
		params.addArgument("股东类型(0个人/1企业)", "1");
		params.addArgument("认缴额(万元)", "100.00");
		params.addArgument("占股比例(百分比值)", "100.00");
		
		params.addArgument("借款人居住地址", "示例路2号3楼");
		params.addArgument("借款人居住地省市区编码", "130102");
		
		params.addArgument("是否代还（0否，1是）", "0"); 
		// This key has only a closing parenthesis, and runTest reads it with that exact spelling,
		// so both places must change together.
		params.addArgument("代还账户类型0:个人 1:企业）", "1"); 
		params.addArgument("代还账户用户编号", ""); 		
		 
		params.addArgument("系统订单号", "zfhp00001"); 		
		params.addArgument("渠道ID", "100008");
		params.addArgument("产品ID", "123467");
		// Passed through as text with no conversion; the unit is whatever the label states.
		params.addArgument("借款金额（分）", "100000"); 
		params.addArgument("借款利率", "0.2");
		params.addArgument("还款方式", "2");
		params.addArgument("借款期限单位（1 天，2 月）", "2");
		params.addArgument("项目期限", "2"); 
		
		return params;
	}

	public void setupTest(JavaSamplerContext context) {

	}

	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
         
		// All values are read every sample, so GUI edits take effect on the next run. None is
		// checked or converted here.
		method = context.getParameter("method（1:小贷 2:消金）");
		
		userNo = context.getParameter("用户编号");
		companyAddress = context.getParameter("公司地址（注册地址）");
		companyAddressCode = context.getParameter("公司地址省市区编码");
		businessScope = context.getParameter("经营范围");
		registeredCapital = context.getParameter("注册资本");
		foundingDate = context.getParameter("成立时间");
		industryCode = context.getParameter("所属行业");
		
		shareholderName = context.getParameter("股东名称");
		shareholderType = context.getParameter("股东类型(0个人/1企业)");
		shareholderAmount = context.getParameter("认缴额(万元)");
		shareRatio = context.getParameter("占股比例(百分比值)");
		
		isRepay = context.getParameter("是否代还（0否，1是）");
		borrowTypeRepay = context.getParameter("代还账户类型0:个人 1:企业）");
		repayUserNo = context.getParameter("代还账户用户编号");
		
		orderId = context.getParameter("系统订单号");
		channel = context.getParameter("渠道ID");
		product = context.getParameter("产品ID");
		amount = context.getParameter("借款金额（分）");
		interestRate = context.getParameter("借款利率");
		borrowStyle = context.getParameter("还款方式");
		borrowTermUnit = context.getParameter("借款期限单位（1 天，2 月）");
		borrowTerm = context.getParameter("项目期限");
		
		SampleResult sr = new SampleResult();
		Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
		InterfaceFunction interfun = new InterfaceFunction();

		try {
			sr.sampleStart();
			
			// Any value other than "1" or "2" makes no call. The check below then fails the
			// sample on the empty Parameter made above.
			if(method.equals("1")){//小贷
				sr.setSampleLabel("小贷企业进件");
				sr.setDataEncoding("UTF-8");
				// Argument order must match XdqEntrymark's parameters exactly. Every argument is a
				// String, so a swap would still compile. channel and product are not passed on
				// this branch.
				Parameter = interfun.XdqEntrymark(userNo,companyAddress,companyAddressCode,
						businessScope,registeredCapital,foundingDate,industryCode,
						shareholderName,shareholderType,shareholderAmount,shareRatio,
						isRepay,borrowTypeRepay,repayUserNo,
						orderId,amount,interestRate,platformReceiveServiceRate,borrowStyle,
						borrowTermUnit,borrowTerm);
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			}else if(method.equals("2")){//消金
				sr.setSampleLabel("消金企业进件");
				sr.setDataEncoding("UTF-8");
				// Same list as the "1" branch, with channel and product inserted after orderId, in
				// that order.
				Parameter = interfun.XjqEntrymark(userNo,companyAddress,companyAddressCode,
						businessScope,registeredCapital,foundingDate,industryCode,
						shareholderName,shareholderType,shareholderAmount,shareRatio,
						isRepay,borrowTypeRepay,repayUserNo,
						orderId,channel,product,amount,interestRate,platformReceiveServiceRate,
						borrowStyle,borrowTermUnit,borrowTerm);
				sr.setSamplerData("请求参数："+ Parameter.getRequestvalues());
				log.info("请求参数："+ Parameter.getRequestvalues());
			}
				
			// Passes on any non-empty return text; the content of the reply is not inspected.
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
			// Only the flag changes here. A null method or a throw from the call leaves the label,
			// code and message as they were.
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		} finally {
			// Closes the timing on every path.
			sr.sampleEnd();
		}

		return sr;
	}

	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}
}
