/*
 * Inserts a labor row with description d and rate r at 1-based position M in Labor2. A first
 * connection appends a row with ID rt+1. A second connection moves each row's DS and LRATE one
 * position later, from the end back to M, and then writes d, r and ID M at position M. IDs of the
 * shifted rows are not changed.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LabInsert  {
	public static Connection getConnection() throws Exception {

		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}
	public LabInsert(int M,String d,double r){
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
			System.out.println("rt="+rt);
			
				
				rs.moveToInsertRow();
				// The new row gets ID one past the current count; the shift below later overwrites
				// its DS and LRATE.
				rs.updateInt("ID", rt+1);
				rs.updateString("DS", d);
				rs.updateDouble("LRATE",r );
				rs.insertRow();
				rs.moveToCurrentRow();

		} catch (Exception e) {
			e.printStackTrace();
			// Without the appended row the shift below would overwrite the last row.
			return;
		} finally {
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
		
		
		
// rt is recounted so that the appended row is included.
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
			// Shift rows after position M down by one
			for (int i = rt; i > M; i--) {
				System.out.println("i= "+ i);
				rs.absolute(i - 1);
				String dd = rs.getString("DS");
				double rr = rs.getDouble("LRATE");
				System.out.println("i1: " + i + ":" + dd + ","
						+ rr);

				rs.absolute(i );
				rs.updateString("DS", dd);
				rs.updateDouble("LRATE", rr);
				rs.updateRow();
				rs.moveToCurrentRow();
			}
			

				// If M equals the new row count, the loop does nothing and only the appended row
				// is rewritten.
				rs.absolute(M);
				rs.updateInt("ID", M);
				rs.updateString("DS", d);
				rs.updateDouble("LRATE",r );
				rs.updateRow();
				rs.moveToCurrentRow();
			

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
		
		
		
		
	}
	
	
	
}
