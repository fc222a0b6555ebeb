/*
 * Works on the Labor2 table of the embedded Derby database Costs, using two separate connections
 * from getConnection. The first connection removes one row and the second rewrites the IDs. Each
 * step prints its exceptions rather than rethrowing them, so the renumbering runs even when the
 * delete fails, and LaborTable.Lid is reset afterwards in every case.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LabDel {
	static String deletedName;
	public static Connection getConnection() throws Exception {

		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		// create=true makes Derby create the Costs database on first connect instead of failing.
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}
	/**
	 * Deletes row M (1-based cursor position) from Labor2, keeping its DS in deletedName, then renumbers
	 * every ID to 1..n in cursor order.
	 */
	public LabDel(int M){
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		int rt=0;
		try {
			conn = getConnection();
			String query = "select * from Labor2";
			pstmt = conn.prepareStatement(query,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				rt++;
			}

			// If M is 0 or larger than the row count, the cursor is not on a row, getString
			// throws, and the table is left unchanged.
			rs.absolute(M);
			deletedName=rs.getString("DS");
			rs.deleteRow();
			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		
		
		

		// A fresh connection and result set are needed because the first ones were closed in the
		// finally block.
		rs = null;
		conn = null;
		pstmt = null;
		 rt=0;
		try {
			conn = getConnection();
			String query = "select * from Labor2";
			pstmt = conn.prepareStatement(query,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				rt++;
			}
			// Renumber in two passes so temporary IDs never collide with existing ones
			for (int y = 1; y <= rt; y++) {

				rs.absolute(y);

				// Example with rt = 3: the first pass gives the rows IDs 7, 8 and 9, and the
				// second pass gives them 1, 2 and 3.
				rs.updateInt("ID", 2*rt+y);
				rs.updateRow();
				rs.moveToCurrentRow();

			}
			
			for (int y = 1; y <= rt; y++) {

				rs.absolute(y);

				rs.updateInt("ID", y);
				rs.updateRow();
				rs.moveToCurrentRow();

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		LaborTable.Lid=0;
		
		
	}



}
