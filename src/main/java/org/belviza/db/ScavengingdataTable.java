/*
 * Deletes users' investment and rebate records from four order tables in one transaction.
 * Repaymentplan splits the comma-separated user ids and builds four DELETE statements that share
 * one IN list. It binds the ids from position 1 on each statement. Any exception rolls back every
 * delete and is rethrown as IllegalStateException naming the ids, and the connection is closed
 * either way.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ScavengingdataTable {
	public static void main(String[] args) {
        
		new ScavengingdataTable();

	}
	
	public static void Repaymentplan(String userid){
		Connection connection=jdbcutil.getConn("mdtx_business");
		
		// For example "7,9" gives two ids, so each statement binds two user ids.
		String[] ids=userid.split(",");//用户id，多个用逗号隔开
		String in=jdbcutil.placeholders(ids);
		String sql="delete from project_tender_detail where user_id in ("+in+");";
		String sql1="delete from financial_plan_order where user_id in ("+in+");";
		String sql2="delete from easy_aggregate_order where user_id in("+in+");";
		String sql3="delete from fanli_order_new where user_id in("+in+");";
		PreparedStatement pt ;	
		try {
			connection.setAutoCommit(false);//四条删除一起提交，有一条失败就全部回滚
			System.out.println("删除项目投资明细表用户投资记录:"+sql);
			pt=connection.prepareStatement(sql);
			jdbcutil.execute(pt, 1, ids);
			System.out.println("删除成功");
			System.out.println("删除理财计划订单表用户投资记录:"+sql1);
			PreparedStatement pt1=connection.prepareStatement(sql1);
			jdbcutil.execute(pt1, 1, ids);
			System.out.println("删除成功");
			System.out.println("删除省心投订单表用户投资记录:"+sql2);
			PreparedStatement pt2=connection.prepareStatement(sql2);
			jdbcutil.execute(pt2, 1, ids);
			System.out.println("删除成功");
			System.out.println("删除返利订单表返利记录:"+sql3);
			PreparedStatement pt3=connection.prepareStatement(sql3);
			jdbcutil.execute(pt3, 1, ids);
			System.out.println("删除成功");
			// Nothing is committed until all four deletes have succeeded.
			connection.commit();
			if (pt != null) {
				try {
					pt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e){
			e.printStackTrace();
			jdbcutil.rollback(connection);
			throw new IllegalStateException("删除用户投资记录失败，已回滚：" + userid, e);
		} finally {
			jdbcutil.close(connection);
		}				
	}	
}
