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
		
		String sql="update project_repay_plan set repay_date=DATE_SUB(repay_date,INTERVAL "+day+" day) where project_id in ("+projectId+");";
		String sql1="update project set interest_begin_date=DATE_SUB(interest_begin_date,INTERVAL "+day+" day) where id in ("+projectId+");";
		String sql2="update project set interest_end_date=DATE_SUB(interest_end_date,INTERVAL "+day+" day) where id in("+projectId+");";
		String sql3="update project set repay_date=DATE_SUB(repay_date,INTERVAL "+day+" day) where id in("+projectId+");";
		String sql4="update project_tender_recover_plan set recover_time=DATE_SUB(recover_time,INTERVAL "+day+" day) where project_id in ("+projectId+");";
		String sql5="update assets_project_repay_plan set repay_date=DATE_SUB(repay_date,INTERVAL "+day+" day) where project_id in ("+projectId+");";
		PreparedStatement pt ;	
		try {
			System.out.println("更新还款计划预计还款日期:"+sql);
			pt=connection.prepareStatement(sql);
			pt.execute(sql);
			System.out.println("更新成功");
			System.out.println("更新项目表项目起息日期:"+sql1);
			PreparedStatement pt1=connection.prepareStatement(sql1);
			pt1.execute(sql1);
			System.out.println("更新成功");
			System.out.println("更新项目表项目到期日期:"+sql2);
			PreparedStatement pt2=connection.prepareStatement(sql2);
			pt2.execute(sql2);
			System.out.println("更新成功");
			System.out.println("更新项目表项目还款日期:"+sql3);
			PreparedStatement pt3=connection.prepareStatement(sql3);
			pt3.execute(sql3);
			System.out.println("更新成功");
			System.out.println("更新回款计划表回款日期:"+sql4);
			PreparedStatement pt5=connection.prepareStatement(sql4);
			pt5.execute(sql4);
			System.out.println("更新成功");
			System.out.println("更新资产端项目还款计划表预计还款日期:"+sql5);
			PreparedStatement pt6=connection.prepareStatement(sql5);
			pt6.execute(sql5);
			System.out.println("更新成功");
			if (pt != null) {
				try {
					pt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}				
	}	
}
