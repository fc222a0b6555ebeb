/*
 * Removes one cost element, identified by project title, item and CD value, from MYPROJECTS and
 * keeps the item's other rows consistent. The constructor runs three passes, each on its own
 * connection over an updatable, scrollable result of the whole table. The first finds the row and
 * either deletes it, lowering the item rate, or clears it when it is the item's only row. The
 * second renumbers column P from 1 to the row count. The third writes the resulting rate to every
 * remaining row of the item. A failure in the first pass ends the constructor before the other two
 * run.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DelQty{  
   /**
    * Static, so after construction it keeps the 1-based position of the matched row, or 0 when
    * none matched; it is reset at the start of every construction.
    */
   static int ok=0;   
   int nx=-1;
   /**
    * Carries the rate from the first pass into the third; it stays 0 when the row is cleared
    * rather than deleted, since only the deleting branch assigns it.
    */
   double ItemRate;
    public static Connection getConnection()
    throws Exception {
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
 }

   public  DelQty(String Tl,String Tm,String Cd){
  ResultSet rs = null;
  Connection conn = null;
  PreparedStatement pstmt = null;
  int rt = 0;
  ok=0;
        try{
            conn = getConnection();
            String query="select * from MYPROJECTS";
            pstmt = conn.prepareStatement( query,ResultSet.TYPE_SCROLL_SENSITIVE,
            ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())rt++;
                 for (int i=1;i<=rt;i++){
                     rs.absolute(i);
                     // nx is reset on each iteration, so it is 0 before the count below; with an
                     // empty table the loop never runs, nx stays -1, and the clearing branch is
                     // taken.
                     nx=0;
                     String tL=rs.getString("PTITLE");
                     String tM=rs.getString("ITEM");
                     String cD=rs.getString("CD");
                     // The last matching row wins; if none matches, ok stays 0.
                     if(tL.equals(Tl))
                     if(tM.equals(Tm))
                     if(cD.equals(Cd))ok=i;
                     
                 }
                 // nx counts the other rows with the same title and item.
                 for (int uu=1;uu<=rt;uu++){
                     rs.absolute(uu);
                     String tL=rs.getString("PTITLE");
                     String tM=rs.getString("ITEM");
                     if(tL.equals(Tl))
                     if(tM.equals(Tm) && uu!=ok)nx++;
                 }
                 System.out.println("nx="+nx);
            // With other rows of the item present, the matching row is deleted and its cost share is
            // taken out of the item rate: rate 100, CR 5, CQ 4, QTY 10 gives 100 - 20/10 = 98.
            if(nx>0){
                rs.absolute(ok);
                ItemRate = rs.getDouble("PRATE");
                System.out.println("Rate="+ItemRate);
                double elRate=rs.getDouble("CR");
                double iniQ=rs.getDouble("CQ");
                double ItemQ=rs.getDouble("QTY");
                // The rate is adjusted only while it is positive, so a zero rate stays zero
                // instead of going negative.
                if(ItemRate>0)
                   ItemRate=ItemRate-(elRate*iniQ)/ItemQ;
                System.out.println("Rate="+ItemRate);
                rs.deleteRow();
            }
            // When it is the item's only row, the row is kept but its item fields are cleared.
            if(nx<=0){
            rs.absolute(ok);
            rs.updateString("ITEM", "");
            rs.updateString("PUNIT", "");
            rs.updateDouble("QTY", 0);
            rs.updateString("COSTID", "");
            rs.updateString("CD", "");
            rs.updateDouble("CQ", 0);
            rs.updateDouble("CR", 0);
            rs.updateDouble("PRATE", 0);
            rs.updateRow();
            rs.moveToCurrentRow();
            }
          }catch(Exception e){
            e.printStackTrace();
            // Returning here skips the renumbering and rate passes; the finally block still closes
            // the resources first.
            return;
          }finally{
                try{
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
            }catch(SQLException e){
                    e.printStackTrace(); 
                  }
          }
            // Every row's P is rewritten to its position in this query, so the values run 1 to rt
            // with no gap left by a deleted row.
            rs = null;
            conn = null;
            pstmt = null;
            rt = 0;
            try{
            conn = getConnection();
            String query="select * from MYPROJECTS";
            pstmt = conn.prepareStatement( query,ResultSet.TYPE_SCROLL_SENSITIVE,
            ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())rt++;
           for (int y=1;y<=rt;y++){
                rs.absolute(y);
                // With rt 3 the first loop writes 7, 8 and 9, and the second writes 1, 2 and 3;
                // because every row holds a value above rt after the first loop, no two rows share
                // a P value while the second loop runs.
                rs.updateInt("P",2*rt+y);
                rs.updateRow();
                rs.moveToCurrentRow();
                 }
           for (int y=1;y<=rt;y++){
                rs.absolute(y);
                rs.updateInt("P",y);
                rs.updateRow();
                rs.moveToCurrentRow();
                 }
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
            rs = null;
            conn = null;
            pstmt = null;
            rt = 0;
          // Third pass: each row with the same title and item gets ItemRate as its PRATE, so all
          // of the item's rows agree on the rate worked out in the first pass.
          try{
            conn = getConnection();
            String query="select * from MYPROJECTS";
            pstmt = conn.prepareStatement( query,ResultSet.TYPE_SCROLL_SENSITIVE,
            ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())rt++;
                 for (int i=1;i<=rt;i++){
                     rs.absolute(i);
                     String tL=rs.getString("PTITLE");
                     String tM=rs.getString("ITEM");
                     if(tL.equals(Tl))
                       if(tM.equals(Tm)){
                        rs.updateDouble("PRATE", ItemRate);
                     rs.updateRow();
                      rs.moveToCurrentRow();
                       }
                 }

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
    }
