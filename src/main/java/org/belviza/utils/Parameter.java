/*
 * Mutable pair of a request form and its reply text; the setter keeps the caller's map itself, so
 * later changes to that map show through the getter.
 */
package org.belviza.utils;

import java.util.Map;

/**
 * 接口请求的结果集：请求参数与返回参数
 */
public class Parameter {
	private Map<String, String> requestvalues;//请求参数
	private String returnvalues;//返回参数

	public Map<String, String> getRequestvalues() {
		return requestvalues;
	}

	public void setRequestvalues(Map<String, String> requestvalues) {
		this.requestvalues = requestvalues;
	}

	public String getReturnvalues() {
		return returnvalues;
	}

	public void setReturnvalues(String returnvalues) {
		this.returnvalues = returnvalues;
	}
}
