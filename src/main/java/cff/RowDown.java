/*
 * Reorders rows of one project in MYPROJECTS by copying nine columns (PTITLE, ITEM, PUNIT, QTY,
 * COSTID, CD, CQ, CR, PRATE) between positions of one updatable result set, while other columns
 * stay with their positions. The constructor does all the work on a connection from getConnection.
 * Any failure is printed and is not passed to the caller.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This moves item B down past item C: C's row moves up to B's position and the rows from B's up
 * to C's shift down by one, so B's first row ends right after C's.
 */
public class RowDown {
    
    /**
     * Opens a new connection to the Derby Costs database, creating the database if it is absent;
     * the constructor closes the connection itself.
     */
    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);

        Connection conn = DriverManager.getConnection(url);
        return conn;
    }
   
    
    /**
     * A is the project title, and B and C are item names. R1 and R2 are the 1-based cursor
     * positions of the first row of B and of C in project A. Example: R1 = 3 and R2 = 5 save row
     * 5, copy row 4 into 5 and row 3 into 4, then write the saved row into 3.
     */
    public RowDown(String A, String B, String C) {
       
    // ok keeps only the first match in each scan and is reset between the two scans.
    int R1=-1,R2=-1,ok=0;

    
    ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
           int rt = 0;
          
     
             //find the row
             
             
             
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
             ok=0;
            for (int i = 1; i <= rt; i++) { 
                 rs.absolute(i);
           String ptl=rs.getString("PTITLE");
           String Im=rs.getString("ITEM");
           if(ptl.equals(A)&&Im.equals(C)&&ok==0)
           {ok++;R2=i;}
            }
             
              System.out.println("R1="+R1+", R2="+R2);
      // If B or C is not found, nothing is moved.
      if(R1==-1||R2==-1) return;
      // Row R2 is saved before the loop overwrites it, because its values go to R1 last.
      rs.absolute(R2);
                String title=rs.getString("PTITLE");
                String item=rs.getString("ITEM");
                String unit=rs.getString("PUNIT");
                double qty=rs.getDouble("QTY");
                String costId=rs.getString("COSTID");
                String cd=rs.getString("CD");
                double cq=rs.getDouble("CQ");
                double cr=rs.getDouble("CR");
                double prate=rs.getDouble("PRATE");
            // Walking downward from R2 means each source row h-1 is read before the next step
            // overwrites it.
            for(int h=R2;h>R1;h--){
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
                rs.absolute(R1);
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
            // Errors are only printed; the finally block still closes the result set, the
            // statement and the connection.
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
