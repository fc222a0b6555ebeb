/*
 * Opens the embedded Derby database Costs and inserts three material rows (IDs 1 to 3, each with
 * rate 0.00) into MATERIAL1 through an updatable result set, after first scrolling through the
 * existing rows. All the work runs in the constructor, so main only has to create an instance.
 * Errors are printed, and the result set, statement and connection are then closed in that order.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Material1Temp {
	public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		// create=true makes Derby create the Costs database on the first connection if it does not
		// exist yet.
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}

	public Material1Temp() {

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		int Actv[] = new int[] { 1, 2, 3 };
		String Desc[] = new String[] { "Cement", "Steel Reinfoceent bars", "insulation" };
		String Units[] = new String[] { "bag", "ton", "M2" };
		Double prix[] = new Double[] { 0.00, 0.00, 0.00 };
		int rt = 0;

		for (int i = 0; i <= 2; i++) {
			System.out.println(Actv[i] + "," + Desc[i]);
		}

		try {
			conn = getConnection();
			String query = "select * from MATERIAL1";
			// The result set must be updatable because rows are added with moveToInsertRow and
			// insertRow rather than with an INSERT statement.
			pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				rt++;
			}
			// seed the default material rows
			for (int i = 0; i <= 2; i++) {
				// Each pass fills the insert row from the same index of the parallel arrays, so
				// Desc, Units and prix must each hold at least three entries. moveToCurrentRow
				// puts the cursor back where it was before the next insert.
				rs.moveToInsertRow();
				rs.updateInt("MID", i + 1);
				rs.updateString("MDES", Desc[i]);
				rs.updateString("UNIT", Units[i]);
				rs.updateDouble("MRATE", prix[i].doubleValue());
				rs.insertRow();
				rs.moveToCurrentRow();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String args[]) {
		new Material1Temp();
	}
}
