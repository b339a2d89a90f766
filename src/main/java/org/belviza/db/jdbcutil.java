package org.belviza.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连接工具，地址、用户名和密码读取自jdbc.properties
 */
public class jdbcutil {
	private static final Properties config = new Properties();

	static {
		try (InputStream in = jdbcutil.class.getResourceAsStream("/jdbc.properties")) {
			config.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("读取jdbc.properties失败", e);
		}
	}

	/**
	 * 获取指定数据库的连接
	 * @param database 数据库名，如mdtx_business
	 */
	public static Connection getConn(String database) {
		try {
			return DriverManager.getConnection(config.getProperty("jdbc.url") + database,
					config.getProperty("jdbc.username"), config.getProperty("jdbc.password"));
		} catch (SQLException e) {
			throw new IllegalStateException("数据库连接失败：" + database, e);
		}
	}
}
