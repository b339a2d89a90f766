/*
 * Posts a string map as form fields and returns the response body as text. Each call builds and
 * closes its own HttpClient, and any IOException comes back as IllegalStateException naming the
 * URL.
 */
package org.belviza.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 以application/x-www-form-urlencoded表单提交POST请求
 */
public class HttpClientUtils {
	public static String doPost(String url, Map<String, String> params, String charset) {
		List<NameValuePair> form = new ArrayList<>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		HttpPost post = new HttpPost(url);
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			// The charset both encodes the form and decodes the reply below, but EntityUtils uses
			// it only when the response names no charset of its own.
			post.setEntity(new UrlEncodedFormEntity(form, charset));
			try (CloseableHttpResponse response = client.execute(post)) {
				return EntityUtils.toString(response.getEntity(), charset);
			}
		} catch (IOException e) {
			throw new IllegalStateException("请求失败：" + url, e);
		}
	}
}
