/*
 * Moves the first row of item B in project A up to the place of item C in MYPROJECTS, pushing C
 * and the rows between them down by one. It does this by copying nine columns between positions of
 * one updatable result set, and other columns keep their positions. It mirrors RowDown: here B's
 * row is saved, and rows are shifted down from C's position to B's. Failures are printed and are
 * not reported to the caller.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RowUp {
    
    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);

        Connection conn = DriverManager.getConnection(url);
        return conn;
    }
   
    
    /**
     * R1 is the 1-based position of the first row of B and R2 that of C. Example: R1 = 5 and R2 =
     * 3 save row 5, copy row 4 into 5 and row 3 into 4, then write the saved row into 3, so B sits
     * where C was and C follows it.
     */
    public RowUp(String A, String B, String C) {
       
    int R1=-1,R2=-1,ok=0;

    
    ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
           int rt = 0;
          
     
        try {
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())
                rt++;
            for (int i = 1; i <= rt; i++) { 
                 rs.absolute(i);
           String ptl=rs.getString("PTITLE");
           String Im=rs.getString("ITEM");
           if(ptl.equals(A)&&Im.equals(B)&&ok==0)
           {ok++;R1=i;}
            }
             // ok is reset so the second scan can record the first row of C.
             ok=0;
              for (int i = 1; i <= rt; i++) { 
                 rs.absolute(i);
           String ptl=rs.getString("PTITLE");
           String Im=rs.getString("ITEM");
           if(ptl.equals(A)&&Im.equals(C)&&ok==0)
           {ok++;R2=i;}
            }
              // If B or C is not found, nothing is moved.
              if(R1==-1||R2==-1) return;
              // Row R1 is saved first because the loop overwrites it with the row above.
              rs.absolute(R1);
                String title=rs.getString("PTITLE");
                String item=rs.getString("ITEM");
                String unit=rs.getString("PUNIT");
                double qty=rs.getDouble("QTY");
                String costId=rs.getString("COSTID");
                String cd=rs.getString("CD");
                double cq=rs.getDouble("CQ");
                double cr=rs.getDouble("CR");
                double prate=rs.getDouble("PRATE");
            // Going from R1 down to R2+1 reads each row h-1 before the next step overwrites it.
            for(int h=R1;h>R2;h--){
                rs.absolute(h-1);
                 String title2=rs.getString("PTITLE");
                String item2=rs.getString("ITEM");
                String unit2=rs.getString("PUNIT");
                double qty2=rs.getDouble("QTY");
                String costId2=rs.getString("COSTID");
                String cd2=rs.getString("CD");
                double cq2=rs.getDouble("CQ");
                double cr2=rs.getDouble("CR");
                double prate2=rs.getDouble("PRATE");
                rs.absolute(h);
                rs.updateString("PTITLE", title2);
                rs.updateString("ITEM",item2);
                rs.updateString("PUNIT", unit2);
                rs.updateDouble("QTY", qty2);
                rs.updateString("CD", cd2);
                rs.updateString("COSTID", costId2);
                rs.updateDouble("CQ", cq2);
                rs.updateDouble("CR", cr2);
                rs.updateDouble("PRATE", prate2);
                rs.updateRow();
                rs.moveToCurrentRow();
                
                
            }
                // The saved B values land on C's old position, which completes the shift.
                rs.absolute(R2);
                rs.updateString("PTITLE", title);
                rs.updateString("ITEM",item);
                rs.updateString("PUNIT", unit);
                rs.updateDouble("QTY", qty);
                rs.updateString("CD", cd);
                rs.updateString("COSTID", costId);
                rs.updateDouble("CQ", cq);
                rs.updateDouble("CR", cr);
                rs.updateDouble("PRATE", prate);
                rs.updateRow();
                rs.moveToCurrentRow();
                
        }
        
        catch (Exception e) 
        {
            // Errors are only printed; the finally block closes whatever was opened.
            e.printStackTrace();
        } 
        
        finally {
            try {
                 
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
               if(conn!=null) conn.close();
                
            } 
            catch (SQLException e) 
            {
                e.printStackTrace();
            }
                }
    }
    
}
