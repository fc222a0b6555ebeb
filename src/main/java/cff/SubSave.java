/*
 * Saves a subcontractor name d for the project named by CFFView.title, reading all of SUBC through
 * one updatable scrollable result set that is opened and closed inside the constructor. The rows
 * are counted, then searched for a row with the same project and name; a match is rewritten in
 * place, and otherwise a new row is appended.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Constructor-only class that stores the pair (CFFView.title, d) in SUBC, with VAL set to 0. M is
 * not read.
 */
public class SubSave {

    /**
     * Opens a new connection to the local Derby database Costs, creating it when absent.
     */
    public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public SubSave(int M, String d) {
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;
        String query;
        try {
            conn = getConnection();
            query = "select * from SUBC";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                rt++;
            }
            int m2 = 0;
            // When several rows match, m2 ends at the last one; 0 means none matched, since row
            // numbers start at 1.
            for (int ii = 1; ii <= rt; ii++) {
                rs.absolute(ii);

                if (rs.getString("PROJECT").equals(CFFView.title)&&rs.getString("SUBCON").equals(d)) {
                    
                    m2 = ii;
                }
            }

            if (m2 <= rt && m2 != 0) {
                rs.absolute(m2);

                // The matched row keeps its name and project, so the effect of the update is to
                // put VAL back to 0.
                rs.updateString("SUBCON", d);
                rs.updateDouble("VAL", 0);
                rs.updateString("PROJECT", CFFView.title);
                rs.updateRow();
                rs.moveToCurrentRow();
            }

            if (m2 == 0) {

                rs.moveToInsertRow();
                // The new ID is the row count plus one: with 5 rows in SUBC, the new row gets ID
                // 6.
                rs.updateInt("ID", rt + 1);
                rs.updateString("SUBCON", d);
                rs.updateDouble("VAL", 0);
                rs.updateString("PROJECT", CFFView.title);
                rs.insertRow();
                rs.moveToCurrentRow();
            }
            

        } catch (Exception exception) {
            // Errors are only printed, so the caller cannot tell whether the row was written.
            exception.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }
    }
}
