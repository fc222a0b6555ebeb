/*
 * Makes a project the current one by emptying the BOQ table and inserting a single row with BID 1
 * and the given project name. The constructor counts the rows, deletes each one by absolute
 * position and then adds the new row through the updatable result's insert row. Any failure is
 * only printed, and the connection is closed in every case.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CurrentP {
   
   
    public static Connection getConnection()
    throws Exception {
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
 }
   public CurrentP(String d){
  ResultSet rs = null;
  Connection conn = null;
  PreparedStatement pstmt = null;
  int rt = 0;
         try{
            conn = getConnection();
            String query="select * from BOQ";
            pstmt = conn.prepareStatement( query,ResultSet.TYPE_SCROLL_SENSITIVE,
            ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
           while (rs.next())rt++;
           for (int g=1;g<=rt;g++){
                rs.absolute(g);
                rs.deleteRow();
                 }
            // moveToInsertRow remembers the cursor position, and moveToCurrentRow below returns to
            // it once the insert is done.
            rs.moveToInsertRow();
            rs.updateInt("BID",1);
            rs.updateString("PROJECT",d);
            rs.insertRow();
            rs.moveToCurrentRow();
        }catch(Exception e){
            e.printStackTrace();
          }finally{
                try{
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
            }catch(SQLException e){
                    e.printStackTrace(); 
               }
           }

    }
    
    /**
     * Runs the constructor on its own, setting "Example 1" as the current project.
     */
    public static void main(String[] args) {
       new CurrentP("Example 1");
    }
}
