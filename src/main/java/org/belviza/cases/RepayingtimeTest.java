/*
 * JMeter Java sampler that shifts a project's repayment dates by a number of days through
 * RepayingtimeTable.Repaymentplan and reports the outcome as a SampleResult. runTest reads
 * projectId and day from the context, parses day, runs the update, then labels the sample by the
 * sign of the parsed value. A parse or update failure ends in the catch block as a failed sample.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.db.RepayingtimeTable;
import org.belviza.utils.Parameter;

public class RepayingtimeTest extends AbstractJavaSamplerClient{

	//调用parameter类中的结果集参数
	Parameter Parameter = new Parameter();
	
	private String method;
	private String projectId;//项目id
	private String day;//还款时间调整的天数
	/**
	 * Written on every runTest and read only to choose the reporting branch below.
	 */
	int time;//创建一个int类型来接收day，因为页面上输入变量也只能是字符串类型
	
	private Logger log = getLogger();//org.apache.log.Logger
	//1、设置传递的参数
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		//创建一个Arguments用于存放参数对象
		Arguments params = new Arguments();
		params.addArgument("projectId", "147615");
		params.addArgument("day", "10");
		return params;
	}
	//2.初始化方法，用于执行测试脚本之前被执行,里面可以初始化一些参数
	public void setupTest(JavaSamplerContext context) {		
	}
	//3、性能测试线程循环体，主类会被执行n次
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		// 获取传递过来的值
		this.projectId = context.getParameter("projectId");//context.getParameter,是用来获取jmx文件中所塞的参数
		this.day = context.getParameter("day");
		SampleResult sr = new SampleResult();
		try {
				sr.sampleStart();	
				sr.setSampleLabel("更新项目还款时间");
				// A null, blank or non-numeric day throws NumberFormatException here, before any
				// update runs, so the sample fails through the catch block.
				time=Integer.valueOf(day);//将String类型转换为int类型
				// This gets the raw string day. A failed update throws and fails the sample; otherwise
				// the result below depends only on the sign of time.
				RepayingtimeTable.Repaymentplan(day,projectId);//调用对应的更新函数
				if (day != null && time>0) {
					//设置字符编码
					sr.setDataEncoding("UTF-8");
					sr.setResponseData("项目还款时间（提前）："+day+"天更新成功", null);
					sr.setSuccessful(true);
					sr.setResponseMessage("方法执行成功！");
					log.info("项目还款时间（提前）："+day+"天更新成功");
				} else if(day != null && time<0) {
					sr.setDataEncoding("UTF-8");
					sr.setResponseData("项目还款时间（延后）："+day+"天更新成功", null);
					sr.setSuccessful(true);
					sr.setResponseMessage("方法执行成功！");
					log.info("项目还款时间（延后）："+day+"天更新成功");
				}
				 else {
					sr.setDataEncoding("UTF-8");
					sr.setResponseData("项目还款时间更新失败", null);
					sr.setSuccessful(false);
					log.info("项目还款时间更新失败");
				}
			} catch (Throwable e) {
				sr.setSuccessful(false);
				log.info("fail...");
				e.printStackTrace();  //打印异常堆栈
				// The finally block still runs sampleEnd before this return, so failed samples
				// also carry an elapsed time.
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
