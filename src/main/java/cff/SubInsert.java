/*
 * Places a new subcontractor d in the current project's SUBC list in two passes. The first pass
 * appends a row with ID n+1, zero VAL and the project title. The second pass re-reads the table,
 * finds the selected row and copies rows down one place so that slot opens. The first copy writes
 * into the last position, so this needs the appended row to be last in the result-set order.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Adds subcontractor d to SUBC at the position of the selected subcontractor SubCons.subName, pushing
 * later rows down.
 */
public class SubInsert {
  
  public static Connection getConnection() throws Exception{
     String driver="org.apache.derby.jdbc.EmbeddedDriver";
     String url="jdbc:derby:Costs;create=true;user=app;password=app;";
     Class.forName(driver);
     Connection conn=DriverManager.getConnection(url);
     return conn;
  }
    public SubInsert(int M,String d) {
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
         System.out.println("rt="+rt);
  
   rs.moveToInsertRow();
   // rt is the row count before the insert, so the new ID is one past it; SDS, SQTY, SUNIT and
   // SRATE are not set here.
   rs.updateInt("ID", rt+1);
   rs.updateString("SUBCON",d);
   rs.updateDouble("VAL",0.0);
   rs.updateString("PROJECT",CFFView.title);
   rs.insertRow();
   rs.moveToCurrentRow();
          }
        catch (Exception e) {
            e.printStackTrace();
            // If the append fails, the shifting pass is skipped.
            return;
         } finally {
          try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch(SQLException e) {
                e.printStackTrace();
            }
         }
    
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
         int m2 = 0;
        
   for ( int i = 1; i <= rt; i++) {
        rs.absolute(i);
            if(rs.getString("PROJECT").equals(CFFView.title)&& rs.getString("SUBCON").equals(SubCons.subName)){
              // With duplicate matches, the slot opens at the last one.
              m2=i;
               
       }
   }
   // shift the rows after the selected one down by one to open a slot; with no match the new
   // row stays last
   if(m2>0){
   // The loop runs downwards so each source row i-1 is read before it is overwritten; going
   // upwards would copy row m2 into every later row. Example: rows A, B, C, D plus the appended
   // row, with B selected (m2=2): rows 5, 4 and 3 take D, C and B, and row 2 then takes d, giving
   // A, d, B, C, D.
   for ( int i=rt; i>m2; i--) {
         System.out.println("i= "+i);
         rs.absolute(i-1);
         String dd=rs.getString("SUBCON");
         String pp=rs.getString("PROJECT");
           double rr=rs.getDouble("VAL");
         // the sublet rate saved for the subcontractor moves with it
         String ds=rs.getString("SDS"); double sq=rs.getDouble("SQTY"); String su=rs.getString("SUNIT"); double sr=rs.getDouble("SRATE");
         // ID is not copied, so each position keeps its own ID; only slot m2 has its ID set
         // explicitly below.
         rs.absolute(i);
         rs.updateString("SUBCON",dd);
         rs.updateString("PROJECT",pp);
         rs.updateDouble("VAL",rr);
         rs.updateString("SDS",ds); rs.updateDouble("SQTY",sq); rs.updateString("SUNIT",su); rs.updateDouble("SRATE",sr);
         rs.updateRow();
         rs.moveToCurrentRow();
   }
         // The freed slot m2 then gets the new subcontractor.
         rs.absolute(m2);
         rs.updateInt("ID",m2);
         rs.updateString("SUBCON",d);
         rs.updateDouble("VAL",0.0);
         rs.updateString("PROJECT",CFFView.title);
         // The sublet fields are cleared so the new subcontractor does not keep the rate of the
         // selected one, which has moved to m2+1.
         rs.updateString("SDS",""); rs.updateDouble("SQTY",0.0); rs.updateString("SUNIT",""); rs.updateDouble("SRATE",0.0);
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
