/*
 * Deletes the subcontractor named by selected from the current project's SUBC rows and renumbers
 * the remaining IDs. The first pass removes only the last matching row and records its name in
 * deletedName; when nothing matches it deletes nothing. The second pass then renumbers the IDs
 * 1..n in result-set order, using a temporary range.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SubDel2 {
  /**
   * Static, so it keeps the name from the last successful deletion; a call that deletes nothing
   * leaves it unchanged.
   */
  static String deletedName;
  public static Connection getConnection() throws Exception{
    String driver="org.apache.derby.jdbc.EmbeddedDriver";
    String url="jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn=DriverManager.getConnection(url);
    return conn;
    }
    public SubDel2(String selected) {
  
         ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt=0;
          try {
   
      conn=getConnection();
        String query = "select * from SUBC";
      pstmt = conn.prepareStatement(query,
          ResultSet.TYPE_SCROLL_SENSITIVE,
          ResultSet.CONCUR_UPDATABLE);
      rs = pstmt.executeQuery();
      while (rs.next()) {
       rt++;
 }
         int m2 = 0;
        
   // Later matches overwrite m2, so with duplicate rows only the last one is deleted.
   for ( int i = 1; i <= rt; i++) {
        rs.absolute(i);
            if(rs.getString("PROJECT").equals(CFFView.title)&& rs.getString("SUBCON").equals(selected)){
              m2=i;
               
       }
   }
   if(m2>0){
          rs.absolute(m2);
           deletedName=rs.getString("SUBCON");
         rs.deleteRow();
   }
          }
        catch (Exception e) {
            // A failure here does not return, so the renumbering pass still runs.
            e.printStackTrace();
         } finally {
          try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch(SQLException e) {
                e.printStackTrace();
            }
         }
      rs = null;
        conn = null;
        pstmt = null;
       rt=0;
    try{
   
      conn=getConnection();
        String query = "select * from SUBC";
      pstmt = conn.prepareStatement(query,
          ResultSet.TYPE_SCROLL_SENSITIVE,
          ResultSet.CONCUR_UPDATABLE);
      rs = pstmt.executeQuery();
      while (rs.next()) {
       rt++;
 }
        
   // renumber IDs through a temporary range so they never clash
   for ( int y = 1; y <= rt; y++) {
        rs.absolute(y);
             // Example with rt=4: IDs pass through 9..12 before settling at 1..4.
             rs.updateInt("ID", 2*rt+y);
              rs.updateRow();
              rs.moveToCurrentRow();
       }
   
    for ( int y = 1; y <= rt; y++) {
        rs.absolute(y);
            rs.updateInt("ID",y);
       
              rs.updateRow();
              rs.moveToCurrentRow();
  }
    }
    catch (Exception e) {
            e.printStackTrace();
         } finally {
          try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch(SQLException e) {
                e.printStackTrace();
            }
         }    
    }
}
