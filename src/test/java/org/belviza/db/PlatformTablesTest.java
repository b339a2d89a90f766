/*
 * Runs RepayingtimeTable, ScavengingdataTable and CodeTable on mdtx_business. Each test deletes
 * and reinserts its own rows, ids 8000xx and 9000xx, so reruns start from the same data. execute
 * runs its statements in order on one connection. value returns the first column of the first row,
 * or null when there is no row.
 */
package org.belviza.db;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.expectThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.testng.annotations.Test;

/**
 * 平台数据库的操作，运行于stubs/mdtx_business.sql建好的库
 */
public class PlatformTablesTest {

	private static void execute(String... sqls) throws SQLException {
		try (Connection connection = jdbcutil.getConn("mdtx_business"); Statement st = connection.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}

	private static String value(String sql) throws SQLException {
		try (Connection connection = jdbcutil.getConn("mdtx_business"); Statement st = connection.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void repaymentplanMovesAllSixDatesOfTheListedProjectOnly() throws SQLException {
		// Both projects get the same dates; 900002 is not passed to Repaymentplan and must keep
		// them.
		for (String id : new String[] { "900001", "900002" }) {
			execute("delete from project where id=" + id,
					"delete from project_repay_plan where project_id=" + id,
					"delete from project_tender_recover_plan where project_id=" + id,
					"delete from assets_project_repay_plan where project_id=" + id,
					"insert into project values (" + id + ",'2020-01-11','2020-02-11','2020-03-11')",
					"insert into project_repay_plan(project_id,repay_date) values (" + id + ",'2020-04-11')",
					"insert into project_tender_recover_plan(project_id,recover_time) values (" + id + ",'2020-05-11')",
					"insert into assets_project_repay_plan(project_id,repay_date) values (" + id + ",'2020-06-11')");
		}
		// Day 10 is expected to move each date ten days back, e.g. 2020-01-11 to 2020-01-01
		// 00:00:00, in project and in the three plan tables.
		RepayingtimeTable.Repaymentplan("10", "900001");
		// concat_ws joins the three project dates so one query checks them all.
		assertEquals(value("select concat_ws(',',interest_begin_date,interest_end_date,repay_date) from project where id=900001"),
				"2020-01-01 00:00:00,2020-02-01 00:00:00,2020-03-01 00:00:00");
		assertEquals(value("select repay_date from project_repay_plan where project_id=900001"), "2020-04-01 00:00:00");
		assertEquals(value("select recover_time from project_tender_recover_plan where project_id=900001"), "2020-05-01 00:00:00");
		assertEquals(value("select repay_date from assets_project_repay_plan where project_id=900001"), "2020-06-01 00:00:00");
		assertEquals(value("select concat_ws(',',interest_begin_date,interest_end_date,repay_date) from project where id=900002"),
				"2020-01-11 00:00:00,2020-02-11 00:00:00,2020-03-11 00:00:00");
		assertEquals(value("select repay_date from project_repay_plan where project_id=900002"), "2020-04-11 00:00:00");
	}

	@Test
	public void repaymentplanUndoesEveryUpdateAndThrowsWhenALaterOneFails() throws SQLException {
		execute("delete from project_repay_plan where project_id=900004",
				"delete from assets_project_repay_plan where project_id=900004",
				"insert into project_repay_plan(project_id,repay_date) values (900004,'2020-04-11')",
				"insert into assets_project_repay_plan(project_id,repay_date) values (900004,'0001-01-05')");
		// The call must throw and project_repay_plan must keep 2020-04-11, so any update already
		// made is expected to be rolled back; ten days before 0001-01-05 would fall in year 0.
		expectThrows(IllegalStateException.class, () -> RepayingtimeTable.Repaymentplan("10", "900004"));
		assertEquals(value("select repay_date from project_repay_plan where project_id=900004"), "2020-04-11 00:00:00");
	}

	@Test
	public void scavengingDeletesTheListedUsersRecordsOnly() throws SQLException {
		String[] tables = { "project_tender_detail", "financial_plan_order", "easy_aggregate_order", "fanli_order_new" };
		for (String table : tables) {
			execute("delete from " + table + " where user_id in (800001,800002,800003)",
					"insert into " + table + "(user_id) values (800001),(800002),(800003)");
		}
		// The space after the comma checks that padded ids still match.
		ScavengingdataTable.Repaymentplan("800001, 800003");
		for (String table : tables) {
			// group_concat returns 800002 only when both listed users' rows are gone and the
			// unlisted user's row stays; the table name is the failure message.
			assertEquals(value("select group_concat(user_id) from " + table + " where user_id in (800001,800002,800003)"), "800002", table);
		}
	}

	@Test
	public void codeTableReadsTheNewestCodeOfThePhone() throws SQLException {
		execute("delete from sms_code where phone in ('13900000001','13900000002')",
				"insert into sms_code(phone,code,create_time) values ('13900000001','111111','2020-01-01 10:00:00'),"
						+ "('13900000001','222222','2020-01-01 10:05:00'),('13900000002','333333','2020-01-01 09:00:00')");
		CodeTable codeTable = new CodeTable();
		// The two codes for 13900000001 are five minutes apart and the later one, 222222, must
		// win; a phone with no rows gives null.
		assertEquals(codeTable.CheckSelectCodeForMoblePhoneResult("13900000001"), "222222");
		assertNull(codeTable.CheckSelectCodeForMoblePhoneResult("13900000009"));
	}
}
