/*
 * Saves a labor description d and rate r at 1-based position M in Labor2 of the Costs database.
 * When M is within the current row count, the row at that cursor position is updated. Otherwise a
 * new row is inserted.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LabSave {
	public static Connection getConnection() throws Exception {

		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}

	public LabSave(int M, String d, double r) {
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		int rt = 0;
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
			// An updated row keeps its existing ID; only DS and LRATE change.
			if (M <= rt) {
				rs.absolute(M);
				rs.updateString("DS", d);
				rs.updateDouble("LRATE", r);
				rs.updateRow();
				rs.moveToCurrentRow();
				
			}
			// The inserted row takes ID M even when that skips numbers: with rt=3 and M=5 it gets
			// ID 5 and there is no row 4.
			if (M > rt) {
				rs.moveToInsertRow();
				rs.updateInt("ID", M);
				rs.updateString("DS", d);
				rs.updateDouble("LRATE", r);
				rs.insertRow();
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
	}
}
