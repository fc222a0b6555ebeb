/*
 * Saves a subcontract rate r for one project item and contractor in three passes, each on its own
 * Derby connection over a scrollable, updatable result set. The first pass updates the MYPROJECTS
 * rows that match project, item and contractor, and copies their QTY and PUNIT into static fields.
 * The second pass sets r as PRATE on every row of the item. The third writes r, that quantity and
 * unit, and the item name into the contractor's SUBC rows, so it must run after the first.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.NumberFormat;

public class SaveSubRate {
static int ok=0;
 /**
  * Holds the quantity and unit from the last MYPROJECTS row matched in the first pass, for the
  * third pass to write. Being static, both keep the previous call's values (or 0.0 and null before
  * any match) when nothing matches.
  */
 static  double sqt;
 String SType="";
 double ItemRate;
    static String sUnit;
    /**
     * Formats with grouping and two decimals using US symbols, so 1234.5 prints as 1,234.50.
     */
    static  NumberFormat formatter =new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));
   /**
    * Opens the embedded Derby database Costs and creates it on first use; each pass below opens
    * its own connection and closes it in its finally block.
    */
   public static Connection getConnection() throws Exception{
     
          String driver="org.apache.derby.jdbc.EmbeddedDriver";
          String url="jdbc:derby:Costs;create=true;user=app;password=app;";
          
          Class.forName(driver);
          Connection conn=DriverManager.getConnection(url);
          return conn;
      }
        
       public SaveSubRate(String Project,String ITem,String contr,double r) { 
        
         ResultSet rs = null;
         Connection conn = null;
         PreparedStatement pstmt = null;
         int rt=0;
         ok=0;
        
      
       
 // A failure in any pass is printed and swallowed, and the next pass still runs.
 try {
      conn=getConnection();
        String query = "select * from MYPROJECTS";
      pstmt = conn.prepareStatement(query,
          ResultSet.TYPE_SCROLL_SENSITIVE,
          ResultSet.CONCUR_UPDATABLE);
      rs = pstmt.executeQuery();
      // Rows are counted first so the loop below can visit each one by absolute position 1..rt,
      // which needs the scroll-sensitive, updatable cursor requested above.
      while (rs.next()) {
       rt++;
       } 
int nn;
   for (nn = 1; nn <= rt; nn++) {
           rs.absolute(nn);
            if(rs.getString("PTITLE").equals(Project)&& rs.getString("ITEM").equals(ITem)&& rs.getString("CD").equals(contr)){
              rs.updateDouble("PRATE", r);
              // QTY is also copied into CQ; when several rows match, sqt and sUnit end up holding
              // the last one's values.
              sqt = rs.getDouble("QTY");
              sUnit=rs.getString("PUNIT");
              rs.updateDouble("CQ", sqt);
              rs.updateDouble("CR", r); 
              rs.updateRow();
              rs.moveToCurrentRow();
              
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
            } catch(SQLException e) {
                e.printStackTrace();
            }
         }
 rs = null;
        conn = null;
        pstmt = null;
         rt=0;
 try {
      conn=getConnection();
        String query = "select * from MYPROJECTS";
        pstmt = conn.prepareStatement(query,
          ResultSet.TYPE_SCROLL_SENSITIVE,
          ResultSet.CONCUR_UPDATABLE);
      rs = pstmt.executeQuery();
      while (rs.next()) {
       rt++;
       } 
int nn;
   for (nn = 1; nn <= rt; nn++) {
           rs.absolute(nn);
            // This pass matches on project and item, so every row of that item gets item rate r;
            // only the contractor's own row takes r as its CR.
            if(rs.getString("PTITLE").equals(Project)&& rs.getString("ITEM").equals(ITem)){
              rs.updateDouble("PRATE", r);
              if(rs.getString("CD").equals(contr)){
              rs.updateDouble("CQ", rs.getDouble("QTY"));
              rs.updateDouble("CR", r);
              }
       }
              // These calls sit outside the if, so updateRow and moveToCurrentRow run on every row
              // visited, matched or not.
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
 rs = null;
        conn = null;
        pstmt = null;
        rt=0;
 // Third pass: every SUBC row for this project and contractor gets rate r, the sqt and sUnit
 // captured in the first pass, and the item name as SDS.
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
int nn;
   for (nn = 1; nn <= rt; nn++) {
           rs.absolute(nn);
            if(rs.getString("PROJECT").equals(Project)&& rs.getString("SUBCON").equals(contr)){
              rs.updateDouble("SRATE", r);
              rs.updateDouble("SQTY", sqt);
              rs.updateString("SUNIT", sUnit);
              rs.updateString("SDS", ITem);
       }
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
