/*
 * Formats with a new SimpleDateFormat on each call, in the JVM's default time zone and locale.
 */
package org.belviza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {
	/**
	 * 按格式把日期转为字符串，如yyyy-MM-dd HH:mm:ss
	 */
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
