/*
 * Empties the Plant1 table of the embedded Derby database, either when constructed or when run
 * from main. It counts the rows, then deletes each one by absolute position through a scrollable,
 * updatable result set. Any error is printed, and the remaining deletions are skipped.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class clearPantTemp {

 /**
  * Opens a fresh connection to the Costs database, creating the database if it is absent.
  */
 public static Connection getConnection() throws Exception {
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
   }

 public clearPantTemp() {
  /************Clear PLANTS*************/
   ResultSet rs = null; Connection conn = null; 
   PreparedStatement pstmt = null;
   // These three pairs are only printed to the console and are never written to Plant1.
   int Actv[] = {1,2,3};
   String Desc[]={"Excavator","Concrete Mixer","Loader"};
   int rt = 0;
   for (int i=0; i<=2; i++) {
    System.out.println(Actv[i]+","+Desc[i]); 
   }
     try {
         conn = getConnection();
         String query = "select * from Plant1";
         pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
         rs = pstmt.executeQuery();
         while (rs.next()) {
          rt++;}
         for (int i = 1; i <= rt; i++) {
             rs.absolute(i); rs.deleteRow();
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
  new clearPantTemp();
 }
}
