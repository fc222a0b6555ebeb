/*
 * Looks up the unit string for a description in MATERIAL1 when the cost id is M, or in SUBC when
 * it is S. It returns an empty string when nothing matches, and also when another id leaves the
 * table name empty so that the query throws and the exception is printed.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GetUnit
{

    public static Connection getConnection()
            throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;

    }

    public String GetUnit(String CostId,String Description)
    {

        String LocDB="";
        String Element="";
        String eUnit="";

        if (CostId.equals("M")) {LocDB="MATERIAL1";Element="MDES";eUnit="UNIT";}

        if (CostId.equals("S")) {LocDB="SUBC";Element="SDS";eUnit="SUNIT";}



        String TheUnit="";
      ResultSet rs = null;

      Connection conn = null;
      PreparedStatement pstmt = null;

      int rt=0;
//********************** Scan unit table **************
      try
        {

            conn=getConnection();
            
            String query="select * from "+LocDB+"";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();

            while(rs.next()){rt=rt+1;}

            // The scan does not stop at the first match, so when several rows share the
            // description, the last one's unit is returned.
            for (int i=1;i<=rt;i++)
            {
                rs.absolute(i);//Read data in row (i);
                String tL=rs.getString(Element);
                if(tL.equals(Description))
                {
                TheUnit=rs.getString(eUnit);//to get unity
                }

            }//End of "Scan unit table" 
    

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
   
    return TheUnit;
    
    
    }//End of method

    

}//End of Class
