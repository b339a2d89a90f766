/*
 * TestNG test chaining login, real-name authentication and card binding through
 * XwInterfaceFunction. The authentication JSON supplies the url and signed parameters for opening
 * the account page, whose URL carries the requestKey that the card bin lookup, the SMS request and
 * the bind call then use in turn. Each step is gated on a substring of the previous response, and
 * a miss fails the test.
 */
package org.belviza.cases;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Splitter;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.testng.Assert;
import org.testng.annotations.Test;

public class TransferControllerTest {

	private Logger logger = Logger.getLogger(this.getClass());
	public XwInterfaceFunction interfun=new XwInterfaceFunction();
	public String username="13800000001";
	public String password="123456";
	
	public String realName="张三";
	public String cardNum="110101199001011237";
	public String bankcardNo="110101199001011237";
	public String type="1";
	public String role ="2";//1:债权人 2借款人
	
	/**
	 * Static, so the value from the latest login is shared by every instance of this class.
	 */
	public static String sessionid=null;//接收登录返回的sessionid
	
	@Test
	public void queryOrderWdty2() throws UnsupportedEncodingException {//实名认证并绑卡
		try {		
			//调用登录接口
			sessionid=interfun.getSessionid(username, password);
			//调用新网实名认证接口
			String Response=interfun.xwRealNameAuth(sessionid,realName,cardNum,type,role);
			logger.info("返回报文为"+Response);
			if(Response.contains("成功")) {
				JSONObject jsonObject=JSONObject.parseObject(Response);
				JSONObject dataObject = JSON.parseObject(jsonObject.get("data").toString());
				JSONObject xwParamsObject =JSON.parseObject(dataObject.get("xwParams").toString());
				// reqData is used twice: parsed here only to read credType, and passed on
				// unchanged as a string below.
				JSONObject reqDataObject=JSON.parseObject(xwParamsObject.get("reqData").toString());
				String xwurl=(String) dataObject.get("url");
				String reqData= (String) xwParamsObject.get("reqData");
				String platformNo= (String) xwParamsObject.get("platformNo");
				String sign= (String) xwParamsObject.get("sign");
				String keySerial= (String) xwParamsObject.get("keySerial");
				String serviceName= (String) xwParamsObject.get("serviceName");
				String credType= (String) reqDataObject.get("credType");
				//调用新网个人开户页面接口
				String pageUrl =interfun.xwRealNameAuthsign(xwurl,reqData,platformNo,sign,keySerial,serviceName);
				//截取pageUrl里面的requestKey
				String params = pageUrl.substring(pageUrl.indexOf("?")+1,pageUrl.length());
				Map<String, String> split = Splitter.on("&").withKeyValueSeparator("=").split(params);
				String requestKey=split.get("requestKey");  //获取requestKey的属性值
				logger.info("requestKey值："+requestKey);
				//调用卡bin接口
				String resultData=interfun.xwcardbin(bankcardNo, requestKey);
				logger.info("调用卡bin接口返回报文为"+resultData);
				if(resultData.contains("bankName")) {
					//调用新网短信验证码接口
					String smsResult=interfun.xwSMSverificationcode(username,requestKey);
					logger.info("获取新网短信验证码接口返回报文为"+smsResult);
					if(smsResult.contains("SUCCESS")) {
						int index=cardNum.length();
						// For the 18-character cardNum this keeps the first 5 characters, ten
						// asterisks and the last 3, so the result is 18 long again; a number under
						// 13 characters would make substring throw.
						String maskedCredNum = cardNum.substring(0,(index - 13)) + "**********" + cardNum.substring(index - 3);
						//调用个人直接绑卡接口
						String bindCardResponse=interfun.xwPersonalcard(realName,credType,cardNum,maskedCredNum,bankcardNo,username,requestKey);
						
						logger.info("个人绑卡返回报文为"+bindCardResponse);
						
					}else {
						logger.info("获取新网短信验证码失败"+smsResult);
						// Assert.fail throws AssertionError, an Error, so it passes by the catch
						// below and fails the test directly.
						Assert.fail("获取新网短信验证码失败"+smsResult);
					}						
				}else {
					logger.info("调用卡bin接口失败"+resultData);
					Assert.fail("调用卡bin接口失败"+resultData);
				}				
			}else {
				logger.info("调用实名认证失败"+Response);
				Assert.fail("调用实名认证失败"+Response);
			}		
		} catch (Exception e) {
			// An exception from any step lands here, not only from login. It is rethrown, so
			// TestNG records the test as failed.
			e.printStackTrace();
			System.out.println("登录失败！无法获取sessionid");
			throw e;
		}
	}
	

}
