/*
 * Totals what one contractor is owed on one project by summing price times quantity over the
 * matching MYPROJECTS rows. It returns 0 when no row matches or when an exception is caught and
 * printed.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GetSubContract
{

    public static Connection getConnection()
            throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;

    }

    public double GetSubContract(String proj, String contractor){

        double SContract=0;
        

        
      ResultSet rs = null;

      Connection conn = null;
      PreparedStatement pstmt = null;

      int rt=0;
//********************** Scan MYPROJECTS **************
      try
        {

            conn=getConnection();
            
            String query="select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();

            while(rs.next()){rt=rt+1;}

         
            SContract=0;


            //---------------------  Scan for all packages that belong to a subcontractor (project by project)
          
            for (int i=1;i<=rt;i++)
            {
                rs.absolute(i);//Read data in row (i);
                // Both the title and the CD column must match exactly. For example, matching rows
                // with PRATE 10, QTY 5 and PRATE 2, QTY 3 give 10*5 + 2*3 = 56.
                if (rs.getString("PTITLE").equals(proj)&& rs.getString("CD").equals(contractor) )
                {
                    SContract=SContract+(rs.getDouble("PRATE")*rs.getDouble("QTY"));
                }

            }//for rt----adds up the cost of each matching row



            
      

    }//endtry

    catch(Exception e)
    {
        e.printStackTrace();
    }
    finally {
                try {
                        if(rs!=null) rs.close();
                        if(pstmt!=null) pstmt.close();
                        if(conn!=null) conn.close();
                
                    }
                catch (SQLException e) {
                        e.printStackTrace();
                        
                    }
            
            }//End of finaly
   
    return SContract;
    
    
    }//end of method

    

}//End of Class
