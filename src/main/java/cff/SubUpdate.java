/*
 * Renames a subcontractor in two independent passes, first over SUBC and then over MYPROJECTS,
 * each with its own connection and an updatable scrollable result set over the whole table. In
 * each pass the rows are counted first, then visited by absolute position, and every match is
 * updated at once. Because each pass has its own try block, a failure in the SUBC pass is printed
 * and the MYPROJECTS pass still runs.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Constructor-only class that renames oldName to newName in SUBC.SUBCON and then in MYPROJECTS.CD. M is not
 * read.
 */
public class SubUpdate {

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

    public SubUpdate(int M, String oldName,String newName) {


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

            // The count is needed before the loop because absolute() positions by number and the
            // counting leaves the cursor past the last row.
            while (rs.next()) {
                rt++;
            }
            for (int ii = 1; ii <= rt; ii++) {
                rs.absolute(ii);
               
                
                // Every row equal to oldName is renamed, across all projects, not only the current one.
                if (rs.getString("SUBCON").equals(oldName)) {
                    rs.updateString("SUBCON", newName);
                    rs.updateRow();
                    rs.moveToCurrentRow();
                }
                
                
            }           



        } catch (Exception exception) {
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

          // The counter must restart at 0, or the MYPROJECTS loop would run up to the SUBC row
          // count; the references are cleared so the second finally closes only what the second
          // pass opened.
          rs = null;
      conn = null;
      pstmt = null;
     rt = 0;
       
        try {
            conn = getConnection();
            query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                rt++;
            }
            for (int ii = 1; ii <= rt; ii++) {
                rs.absolute(ii);


                // Only the CD column is compared here; every MYPROJECTS row whose CD equals
                // oldName is renamed.
                if (rs.getString("CD").equals(oldName)) {
                    rs.updateString("CD", newName);
                    rs.updateRow();
                    rs.moveToCurrentRow();
                }


            }



        } catch (Exception exception) {
            // Failures are only printed; the constructor returns normally either way.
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
