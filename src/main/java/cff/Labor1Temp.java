/*
 * Seeds Labor2 with three crafts, each with rate 0 and IDs 1 to 3, when run through main. It first
 * prints the ID and name pairs, then inserts one row per craft through an updatable result set.
 * All rows share one connection, which is closed in the finally block.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Labor1Temp {
	public static Connection getConnection() throws Exception {

		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}

	public Labor1Temp() {
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		// Actv and Desc are read in parallel by index 0..2, so each must keep at least three
		// entries.
		int Actv[] = { 1, 2, 3 };
		String Desc[] = { "Carpenter", "Steel Fixer", "J.C.P operator" };

		int rt = 0;

		for (int i = 0; i <= 2; i++) {
			System.out.println(Actv[i] + "," + Desc[i]);

		}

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

			for (int i = 0; i <= 2; i++) {
				rs.moveToInsertRow();
				// The ID comes from the loop index and not from Actv, so the stored IDs match Actv
				// only while Actv stays 1, 2, 3.
				rs.updateInt("ID", i + 1);
				rs.updateString("DS", Desc[i]);
				rs.updateDouble("LRATE", 0);
				rs.insertRow();
				rs.moveToCurrentRow();

			}
		} catch (Exception e) {
			// An exception stops the remaining inserts; rows already inserted are kept.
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

	public static void main(String[] args) {
		new Labor1Temp();
	}

}
