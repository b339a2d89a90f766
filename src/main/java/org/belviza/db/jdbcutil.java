/*
 * Hands out JDBC connections and small statement helpers. The properties load once, when the class
 * initializes, so a failed load makes every later use of the class fail. A caller that binds an id
 * list builds the SQL with placeholders(ids), then passes execute the 1-based position of the
 * first of those placeholders.
 */
package org.belviza.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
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
			// jdbc.url is a bare prefix: the database name is appended with no separator, so the
			// URL must end where a name can follow.
			return DriverManager.getConnection(config.getProperty("jdbc.url") + database,
					config.getProperty("jdbc.username"), config.getProperty("jdbc.password"));
		} catch (SQLException e) {
			throw new IllegalStateException("数据库连接失败：" + database, e);
		}
	}

	/** id列表的占位符，如两个id得到"?,?" */
	public static String placeholders(String[] ids) {
		return String.join(",", Collections.nCopies(ids.length, "?"));
	}

	/** 从第index个参数起依次绑定id，再执行 */
	public static void execute(PreparedStatement pt, int index, String[] ids) throws SQLException {
		for (String id : ids) {
			// Each id is trimmed, so " 800003" binds as "800003"; index++ moves on to the next
			// placeholder.
			pt.setString(index++, id.trim());
		}
		pt.execute();
	}

	/** 回滚未提交的更新，回滚失败只打印 */
	public static void rollback(Connection connection) {
		try {
			connection.rollback();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** 关闭连接，连接上的语句随之关闭 */
	public static void close(Connection connection) {
		try {
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
