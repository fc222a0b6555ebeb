/*
 * Appends one placeholder row to MYPROJECTS in the embedded Derby database Costs. The constructor
 * opens a scrollable updatable cursor over the whole table and counts its rows. It then inserts
 * the new row through the cursor's insert row, giving it the next P number. main just runs the
 * constructor, and errors are printed before the resources are closed in the finally block.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class newListing {
    /**
     * Opens a new embedded connection on each call; create=true makes the Costs database if it is
     * absent.
     */
    public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
    }
    public newListing(){
         ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    int rt=0;
                          try {
                                                                conn = getConnection();
                                                                String query = "select * from MYPROJECTS";
                                                                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                                                                rs = pstmt.executeQuery();
                                                                
                                                             // The count sets the new P: with 4 rows the new row
                                                             // gets 5, and with an empty table it gets 1.
                                                             while(rs.next()){
                   rt++;
                                                             }
 
                                                                // append a placeholder row numbered after the existing ones
                                                                rs.moveToInsertRow();
                         // rt+1 follows the last number only while P runs 1 to rt, which is how
                         // dbFilter's renumbering leaves it.
                         rs.updateInt( "P", rt+1);
                         rs.updateString("PTitle", "Example 1");
                          rs.updateString("Item", "cccc");
                          rs.updateString("PUNIT", "cc");
                          rs.updateDouble("QTY", 0);
                          // The remaining columns get fixed sample values. CD is a single space,
                          // so dbFilter deletes this row only when its code is exactly " ".
                          rs.updateString("COSTID", "L");
                          rs.updateString("CD", " ");
                          rs.updateDouble("CQ", 0);
                          rs.updateDouble("CR", 0);
                          // insertRow stores the row, then moveToCurrentRow leaves the insert row
                          // and returns the cursor to its earlier position.
                          rs.insertRow();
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
    public static void main(String[] args) {
        new newListing();
    }
}
