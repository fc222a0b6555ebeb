/*
 * Resets the first row of the VISTA table in the embedded Derby database Costs and stamps it with
 * a given LSNAME. getConnection opens the database, creating it if absent. The constructor
 * computes three dates and prints them, counts the VISTA rows, then rewinds to row 1 and
 * overwrites its columns in one updateRow call. main runs the constructor with an empty name, and
 * errors are printed rather than thrown.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class clearVista {
    /**
     * Today and dndate are assigned again in the constructor, so these initial values are replaced
     * before any use.
     */
    Date Today = new java.util.Date();
   java.sql.Date dndate = new java.sql.Date(Today.getTime());
   java.sql.Date dndate2;
    java.sql.Date dndate3;
        /**
         * Each call opens a new embedded connection, and the caller must close it; create=true
         * makes Derby build an empty Costs database on first use.
         */
        public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
    }
    public clearVista(String ILName){
  Today=new java.util.Date();
  // fixed download timestamp; tm3 lies one week before it
  long tm=1234140000000L;
  // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, which still fits in int
  // before it is widened to long.
  long tm2=7*24*60*60*1000;
  long tm3=tm-tm2;
  dndate=new java.sql.Date(tm);
  // dndate2 holds the current day and dndate3 the week-earlier date; in this constructor both are
  // only printed, and only dndate is written to the table.
  dndate2=new java.sql.Date(Today.getTime());
  dndate3=new java.sql.Date(tm3);
  System.out.println(Today.getTime());
    System.out.println(dndate);
    System.out.println(dndate2);
    System.out.println(dndate3);
                ResultSet    rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    // rt starts at 1, so the printed count is the row count plus one: three rows print 4.
    int rt=1;                  
                          try {
                                                                conn = getConnection();
                                                                String query = "select * from VISTA";
                                                                // absolute(1) and updateRow below need this
                                                                // scrollable, updatable cursor.
                                                                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                                                                rs = pstmt.executeQuery();
                                                                
                                                             while(rs.next()){
                   rt++;
                                                             }System.out.println(rt);
                 
                                                             // reset the first row
                                                             rs.absolute(1);
                                                                                       // Each column is written to the buffered row and
                                                                                       // stored only by updateRow. LSNAME is set twice, and
                                                                                       // the later value, ILName, is the one saved.
                                                                                       rs.updateInt("Number",1);
                                                                                       rs.updateString("NAME", "");
                                                                                        rs.updateDate("Download", dndate);
                                                                                        rs.updateString("STATUS", "No");
                                                                                       rs.updateString("LSNAME", "");
                                                                                       rs.updateString("Product", "");
                                                                                        
                                                                                       rs.updateString("LSNAME", ILName);

                                                                                        rs.updateRow();rs.moveToCurrentRow();
                            } catch (Exception e) {
                                                                e.printStackTrace();
                            } finally {
                                                                try {
                                                                                                  rs.close();
                                                                                                  pstmt.close();
                                                                                                  conn.close();
                                                                } catch (SQLException e) {
                                                                                                  e.printStackTrace();
                                                                }
                            }
    }public static void main(String[] args) {
 clearVista obj=new clearVista("");
       
    }
}
