/*
 * Reads the newest SMS code for one phone, opening a connection to mdtx_business per call and
 * closing it with the statement and result set.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 查询平台发送的短信验证码
 */
public class CodeTable {
	/**
	 * 查询手机号最新的短信验证码
	 * @param phone 手机号
	 * @return 验证码，没有发送过时返回null
	 */
	public String CheckSelectCodeForMoblePhoneResult(String phone) throws SQLException {
		// Ties on create_time go to the larger id; limit 1 keeps that row.
		String sql = "select code from sms_code where phone=? order by create_time desc, id desc limit 1";
		try (Connection connection = jdbcutil.getConn("mdtx_business");
				PreparedStatement pt = connection.prepareStatement(sql)) {
			pt.setString(1, phone);
			try (ResultSet rs = pt.executeQuery()) {
				return rs.next() ? rs.getString("code") : null;
			}
		}
	}
}
