/*
 * Cleans up the SUBC table of the embedded Derby database in two steps. First it deletes each row
 * whose PROJECT is "Example 1". Then, on a second connection, it renumbers the remaining rows' ID
 * values to 1, 2, 3 and so on in cursor order. Each step opens and closes its own connection, and
 * any exception is printed rather than thrown.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class clearSubs {
    public static Connection getConnection() throws Exception {
           String driver = "org.apache.derby.jdbc.EmbeddedDriver";
           String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
           Class.forName(driver);
           Connection conn = DriverManager.getConnection(url);
           return conn;
}

    /**
     * A row with a null PROJECT throws on equals, which ends the deletion loop. The renumbering
     * below still runs on its own connection.
     */
    public clearSubs() {
  ResultSet rs = null; Connection conn = null; 
  PreparedStatement pstmt = null;
  int rt = 0;
  try {
      conn = getConnection();
      String query = "select * from SUBC";
      pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
      rs = pstmt.executeQuery();
      while (rs.next()) {
             rt++;}
      for (int i = 1; i <= rt; i++) {
          rs.absolute(i); 
          if(rs.getString("PROJECT").equals("Example 1")){rs.deleteRow();}
          }
  } catch (Exception e) {
        e.printStackTrace();
      } finally {
          try {
               if(rs!=null) rs.close(); if(pstmt!=null) pstmt.close(); if(conn!=null) conn.close();
          } catch (SQLException ex) {
                    ex.printStackTrace();
                    }
      }
   rs = null; conn = null; 
   pstmt = null;
   rt = 0;
   int y;
   // Renumber IDs in two passes to avoid clashing with existing IDs
   try {
       conn = getConnection();
       String query = "select * from SUBC";
       pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
       rs = pstmt.executeQuery();
       while (rs.next()) {
               rt++;}
       // The first pass moves each ID to 2*rt+y, which is above every final value. With 4 rows,
       // the IDs become 9 to 12 and then 1 to 4, so the second pass never meets one of its own
       // temporary values.
       for (y = 1; y <= rt; y++) {
               rs.absolute(y);
               rs.updateInt("ID",2*rt+y); rs.updateRow();rs.moveToCurrentRow();
               }
       for (y = 1; y <= rt; y++) {
                   rs.absolute(y);
                   rs.updateInt("ID",y); rs.updateRow(); rs.moveToCurrentRow();
                   }
   } catch (Exception e) {
            e.printStackTrace();
   } finally {
               try {
                   if(rs!=null) rs.close(); if(pstmt!=null) pstmt.close(); if(conn!=null) conn.close();
               } catch (SQLException ex) {
                         ex.printStackTrace();
                         }
   }
 }

 public static void main(String[] args) {
 new clearSubs();
 }
    }
