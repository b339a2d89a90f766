/*
 * Moves every stored date of the given projects earlier by a number of days, across the repay
 * plan, project, recover plan and asset-side repay plan tables, in one transaction. Repaymentplan
 * splits the comma-separated ids and builds six UPDATE statements that share one IN list. It runs
 * them in a fixed order through execute, which binds the day count and then the ids. Any exception
 * rolls all six back and is rethrown as IllegalStateException, and the connection is closed either
 * way.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RepayingtimeTable {
	public static void main(String[] args) {
        
		new RepayingtimeTable();

	}
	
	public static void Repaymentplan(String day,String projectId){
		Connection connection=jdbcutil.getConn("mdtx_business");
		
		// For example "12,15" gives two ids, so each statement binds two project ids after the day
		// count.
		String[] ids=projectId.split(",");//项目id，多个用逗号隔开
		String in=jdbcutil.placeholders(ids);
		// DATE_SUB with day "3" moves each date three days earlier, while "-3" moves it three days
		// later.
		String sql="update project_repay_plan set repay_date=DATE_SUB(repay_date,INTERVAL ? day) where project_id in ("+in+");";
		String sql1="update project set interest_begin_date=DATE_SUB(interest_begin_date,INTERVAL ? day) where id in ("+in+");";
		String sql2="update project set interest_end_date=DATE_SUB(interest_end_date,INTERVAL ? day) where id in("+in+");";
		String sql3="update project set repay_date=DATE_SUB(repay_date,INTERVAL ? day) where id in("+in+");";
		String sql4="update project_tender_recover_plan set recover_time=DATE_SUB(recover_time,INTERVAL ? day) where project_id in ("+in+");";
		String sql5="update assets_project_repay_plan set repay_date=DATE_SUB(repay_date,INTERVAL ? day) where project_id in ("+in+");";
		PreparedStatement pt ;	
		try {
			connection.setAutoCommit(false);//六条更新一起提交，有一条失败就全部回滚
			System.out.println("更新还款计划预计还款日期:"+sql);
			pt=connection.prepareStatement(sql);
			execute(pt,day,ids);
			System.out.println("更新成功");
			System.out.println("更新项目表项目起息日期:"+sql1);
			PreparedStatement pt1=connection.prepareStatement(sql1);
			execute(pt1,day,ids);
			System.out.println("更新成功");
			System.out.println("更新项目表项目到期日期:"+sql2);
			PreparedStatement pt2=connection.prepareStatement(sql2);
			execute(pt2,day,ids);
			System.out.println("更新成功");
			System.out.println("更新项目表项目还款日期:"+sql3);
			PreparedStatement pt3=connection.prepareStatement(sql3);
			execute(pt3,day,ids);
			System.out.println("更新成功");
			System.out.println("更新回款计划表回款日期:"+sql4);
			PreparedStatement pt4=connection.prepareStatement(sql4);
			execute(pt4,day,ids);
			System.out.println("更新成功");
			System.out.println("更新资产端项目还款计划表预计还款日期:"+sql5);
			PreparedStatement pt5=connection.prepareStatement(sql5);
			execute(pt5,day,ids);
			System.out.println("更新成功");
			// Nothing is committed until all six updates have succeeded.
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
			throw new IllegalStateException("更新项目还款时间失败，已回滚：" + projectId, e);
		} finally {
			jdbcutil.close(connection);
		}				
	}	

	/** 绑定调整的天数和项目id，再执行 */
	private static void execute(PreparedStatement pt,String day,String[] ids) throws SQLException {
		// The day fills placeholder 1, so id binding starts at position 2.
		pt.setInt(1, Integer.parseInt(day));
		jdbcutil.execute(pt, 2, ids);
	}
}
