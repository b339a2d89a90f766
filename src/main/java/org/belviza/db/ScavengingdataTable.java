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
		
		String sql="delete from project_tender_detail where user_id in ("+userid+");";
		String sql1="delete from financial_plan_order where user_id in ("+userid+");";
		String sql2="delete from easy_aggregate_order where user_id in("+userid+");";
		String sql3="delete from fanli_order_new where user_id in("+userid+");";
		PreparedStatement pt ;	
		try {
			System.out.println("删除项目投资明细表用户投资记录:"+sql);
			pt=connection.prepareStatement(sql);
			pt.execute(sql);
			System.out.println("删除成功");
			System.out.println("删除理财计划订单表用户投资记录:"+sql1);
			PreparedStatement pt1=connection.prepareStatement(sql1);
			pt1.execute(sql1);
			System.out.println("删除成功");
			System.out.println("删除省心投订单表用户投资记录:"+sql2);
			PreparedStatement pt2=connection.prepareStatement(sql2);
			pt2.execute(sql2);
			System.out.println("删除成功");
			System.out.println("删除返利订单表返利记录:"+sql3);
			PreparedStatement pt3=connection.prepareStatement(sql3);
			pt3.execute(sql3);
			System.out.println("删除成功");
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
