/*
 * Deletes every MYPROJECTS row whose CD equals a given code, then renumbers column P of the
 * remaining rows 1, 2, 3 and so on in cursor order. The constructor works in two phases, each with
 * its own connection and scrollable updatable cursor. Because of this, the second phase counts and
 * renumbers only the rows left after the deletions. A failure is printed and ends only the phase
 * in which it occurs.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class dbFilter {
/**
 * Opens a fresh embedded Derby connection to Costs, creating the database if needed; each phase
 * below closes what it opens.
 */
public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
    }
    /**
     * TT is compared with String.equals, so matching is exact and case-sensitive; a null TT
     * matches no row, and nothing is deleted.
     */
    public dbFilter(String TT){
     ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
        int rt=0;
                  try {
                                                                conn = getConnection();
                                                                String query = "select * from MYPROJECTS";
                                                                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                                                                rs = pstmt.executeQuery();
                                                                    // Counting moves the cursor past the last row, so
                                                                    // the loop below revisits rows by number with
                                                                    // absolute.
                                                                    while(rs.next()){
                          rt++;
                    } 
                                                                    // delete every row whose CD matches TT
                                                                    for(int y=1; y<=rt;y++){
                    rs.absolute(y);
                  if(rs.getString("CD").equals(TT))
                    {
                         rs.deleteRow();
                    }
           }
                            }
      catch (Exception e) {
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
             // Clearing these gives the second phase fresh resources and a zero count, so its
             // finally block closes only what that phase opens.
             rs = null;
    conn = null;
    pstmt = null;
        rt=0;
     try {
                                                                conn = getConnection();
                                                                String query = "select * from MYPROJECTS";
                                                                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                                                                rs = pstmt.executeQuery();
                                                                    // The recount covers only the rows left after
                                                                    // deletion: five rows with two deleted give rt = 3.
                                                                    while(rs.next()){
                          rt++;
                    } 
                                                                    // renumber P in two passes: first to values above the current range, then to 1..rt
                                                                    for(int y=1; y<=rt;y++){
                    {
                         rs.absolute(y);
                         // The temporary values 2rt+1 to 3rt all lie above the final range 1 to
                         // rt, so no final number is still held by a row during the second pass.
                         // With rt = 3 the rows become 7, 8, 9 and then 1, 2, 3.
                         rs.updateInt("P", 2*rt+y);
                         rs.updateRow();rs.moveToCurrentRow(); 
                    }
           }
                                                                    for(int y=1; y<=rt;y++){
                    {
                         rs.absolute(y);
                         // Each row's final P equals its cursor position, so the order in which
                         // the unordered select returns rows decides the numbering.
                         rs.updateInt("P", y);
                         rs.updateRow();rs.moveToCurrentRow(); 
                    }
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
