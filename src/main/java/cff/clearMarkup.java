/*
 * Cleans up the MARKUP table of the embedded Derby database in two steps. First it deletes each
 * row whose PROJECT is "Example 2". Then, on a second connection, it renumbers the remaining rows'
 * ID values to 1, 2, 3 and so on in cursor order. Both steps use a scrollable, updatable result
 * set and print any exception instead of throwing it.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class clearMarkup {

public static Connection getConnection() throws Exception {
           String driver = "org.apache.derby.jdbc.EmbeddedDriver";
           String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
           Class.forName(driver);
           Connection conn = DriverManager.getConnection(url);
           return conn;
}

/**
 * A row with a null PROJECT throws on equals, which ends the deletion loop. The renumbering still
 * runs on its own connection.
 */
public clearMarkup() {
  ResultSet rs = null; Connection conn = null; 
  PreparedStatement pstmt = null;
  int rt = 0;
   try {
            conn = getConnection();
            String query = "select * from MARKUP";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                   rt++;}
            for (int i = 1; i <= rt; i++) {
                      rs.absolute(i); 
                      if(rs.getString("PROJECT").equals("Example 2")){rs.deleteRow();}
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
       String query = "select * from MARKUP";
       pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
       rs = pstmt.executeQuery();
       while (rs.next()) {
           rt++;}
       // The first pass moves each ID to 2*rt+y, which is above every final value. With 3 rows,
       // the IDs become 7, 8, 9 and then 1, 2, 3, so the second pass never meets one of its own
       // temporary values.
       for ( y = 1; y <= rt; y++) {
           rs.absolute(y);
           rs.updateInt("ID",2*rt+y); rs.updateRow();rs.moveToCurrentRow();
           }
       for ( y = 1; y <= rt; y++) {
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
  new clearMarkup();
 }
}
