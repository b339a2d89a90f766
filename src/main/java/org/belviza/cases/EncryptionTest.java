/*
 * Acts as a JMeter Java sampler that encrypts or decrypts the bizContent parameter through
 * InterfaceFunction. The method parameter picks the direction: 加密 or 解密. No login is made. A
 * sample passes with code 0000 when the returned text is non-empty, fails with -9999 when it is
 * empty, and fails with -1 when a throwable is raised.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

public class EncryptionTest extends AbstractJavaSamplerClient {
	//把参数抽出来，后面使用方便
	Parameter Parameter=new Parameter();

	    private String method;
	      private String bizContent;
	    /**
	     * Static and never assigned in this class, so it stays null and is shared by every sampler
	     * instance.
	     */
	    public static String sessionid=null;
	    private Logger log = getLogger();
	    
		/**
		 * 设置传入的参数，可以设置多个，已经有的数据会自动填充。
		 */
		@Override
		public Arguments getDefaultParameters() {
			log.info("execute getDefaultParameters...");
			Arguments params = new Arguments();
			params.addArgument("method", "加密");
			// The default is empty, and runTest passes whatever is entered here unchanged to
			// encryption or decrypt.
			params.addArgument("bizContent", "");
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
			bizContent = context.getParameter("bizContent");
			
			SampleResult sr = new SampleResult();
			Parameter = new Parameter();//每次采样重新取结果，不沿用上一次的
			InterfaceFunction interfun=new InterfaceFunction();
			try{
				//开始计时
				sr.sampleStart();
				//设置标签名
				if (method.equals("加密")){
					// The timer runs only around the single crypto call, since this sampler makes
					// no login request.
					sr.setSampleLabel("加密");
					Parameter= interfun.encryption(bizContent);
				} else if (method.equals("解密")){
						sr.setSampleLabel("解密");
						Parameter= interfun.decrypt(bizContent);
				}	
				
				//设置返回值,判读逻辑也写在这
				if( Parameter.getReturnvalues() != null && Parameter.getReturnvalues().length() > 0){
					// The result text is not parsed; any non-empty output, such as the ciphertext
					// of an empty input, marks the sample successful.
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
				// getMessage may be null, in which case the response data is set from null. The
				// code -1 separates thrown failures from the -9999 empty-result case.
				sr.setResponseData(e.getMessage(), null);
				e.printStackTrace();
				sr.setResponseCode("-1");
				sr.setContentType(SampleResult.TEXT);
				sr.setSuccessful(false);
				log.info("fail...");
				e.printStackTrace();
                return sr;
			}finally{
				// Stops the timer on every path, including the early return in the catch.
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
