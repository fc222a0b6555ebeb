/*
 * Removes the selected subcontractor SubCons.subName from the current project CFFView.title and
 * refreshes the view. The first pass deletes the last matching SUBC row, and the second renumbers
 * the remaining SUBC IDs 1..n. The constructor then collects into v2 the project's MYPROJECTS
 * items assigned to that subcontractor and hands each one to DelQty. Finally it rebuilds the item
 * table and the cost and contract-price fields. If the deletion pass throws, the constructor
 * returns before any later step.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SubDel {
  static String deletedName;
 
   /**
    * tM is overwritten for each matching row, so after the loop it holds the last collected item.
    */
   static String tM="";
     static String tL="";
   /**
    * These vectors are static; v2 is emptied before each call collects the deleted
    * subcontractor's items.
    */
   static  Vector v1=new Vector();
    static  Vector v2=new Vector();
   static  Vector v3=new Vector();
  
  /**
   * Each of the three passes in the constructor opens and closes its own connection from here.
   */
  public static Connection getConnection() throws Exception{
    String driver="org.apache.derby.jdbc.EmbeddedDriver";
    String url="jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn=DriverManager.getConnection(url);
    return conn;
    }
    
    public SubDel(int M) {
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
        
   // Later matches overwrite m2, so m2 ends as the position of the last matching row.
   for ( int i = 1; i <= rt; i++) {
        rs.absolute(i);
            if(rs.getString("PROJECT").equals(CFFView.title)&& rs.getString("SUBCON").equals(SubCons.subName)){
              m2=i;
               
       }
   }
          // m2 stays 0 when nothing matched; absolute(0) puts the cursor before the first row, so
          // the next calls throw, the delete is skipped and so are the steps after it.
          rs.absolute(m2);
           deletedName=rs.getString("SUBCON"); 
         rs.deleteRow();
         
          }
        catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the renumbering, the MYPROJECTS collection and the view
            // refresh; the finally block still closes the resources.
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
             // Example with rt=3: IDs become 7, 8 and 9 in this loop, then 1, 2 and 3 in the next,
             // following the rows' order in the result set.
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
         rt = 0;
        v2.removeAllElements();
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
           for ( int i=1; i <=rt; i++) {
            rs.absolute(i);
            String cD=rs.getString("CD");
         // Matches on the project and the CD column rather than on ITEM, so every item of the
         // deleted subcontractor in this project is collected; an item appearing in several rows
         // is added once per row.
         if(rs.getString("PTITLE").equals(CFFView.title)&& cD.equals(SubCons.subName)){
             
              tM=rs.getString("ITEM");
             
                 v2.addElement(tM);
              
           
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
     int last=v2.size()-1;
   for (int index = 0; index <= last; index++) {
          // DelQty is constructed once per collected item, with the project title, the item and
          // the subcontractor name.
          new DelQty(CFFView.title,v2.elementAt(index).toString(),SubCons.subName);
   }
     {
   CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
          }
       CFFView.jScrollPane5.setViewportView(null);
          CFFView.jScrollPane7.setViewportView(null);
          // BOQ2.jobc1 is read only after LTable5 has rebuilt the table, and it becomes the job
          // cost shown in TCost.
          CFFView.jobc=BOQ2.jobc1;
      CFFView.TCost.setText(CFFView.formatter.format(CFFView.jobc));

// The contract price adds the overhead percentage OH2: with OH2 = 10 and jobc = 1000 it is 1.1 ×
// 1000 = 1100.
double Conprix=(1.0+OverHeads.OH2/100.0)*CFFView.jobc;
     CFFView.TCont.setText(CFFView.formatter0.format(Conprix));  
        
    }
}
