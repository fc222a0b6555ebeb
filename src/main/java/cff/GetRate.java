/*
 * Looks up a rate for a cost description in the table chosen by a one-letter cost id. For the L, P
 * and M ids it only reads the table. For S it also inserts a zero-rate SUBC row, tied to the open
 * project and the current BOQ2 item, when no row matches.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GetRate
{

    public static Connection getConnection()
            throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;

    }

    /**
     * The result is 0 when nothing matches, when a new SUBC row is inserted, or when any exception
     * is caught and printed.
     */
    public double GetRate(String CostId,String Description)
    {

        String LocDB="";
        String Element="";
        String eRate="";

        double TheRate=0;
        // Each id selects a table, its description column and its rate column. Any other id leaves
        // the table name empty, so the query throws and 0 is returned.
        if (CostId.equals("L")) {LocDB="Labor2";Element="DS";eRate="LRATE";}

        if (CostId.equals("P")) {LocDB="PLANT1";Element="PDS";eRate="PRENT";}

        if (CostId.equals("M")) {LocDB="MATERIAL1";Element="MDES";eRate="MRATE";}

        if (CostId.equals("S")) {LocDB="SUBC";Element="SDS";eRate="SRATE";}



      ResultSet rs = null;

      Connection conn = null;
      PreparedStatement pstmt = null;

      int rt=0;
//********************** Scan rate table **************
      try
        {

            conn=getConnection();
            
            String query="select * from "+LocDB+"";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();

            while(rs.next()){rt=rt+1;}
            
            TheRate=0;

            //---------------------  Distinguish between SUBC with other Cost Ids 
            if (!Element.equals("SDS")) {

            // The loop does not break on a match, so if several rows share the description, the
            // last one's rate is returned.
            for (int i=1;i<=rt;i++)
            {
                rs.absolute(i);//Read data in row (i);
                String tL=rs.getString(Element);
                if(tL.equals(Description))
                {
                TheRate=rs.getDouble(eRate);
                }

            }//End of "Scan rate table" 
            }
            //------------------- end   Distinguish between SUBC with other Cost Ids 

            //-------------------- Insert in subc if not existed

             if (Element.equals("SDS")) {

            int found=0;
            for (int i=1;i<=rt;i++)
            {
                rs.absolute(i);//Read data in row (i);

                // A SUBC row counts only if it belongs to the currently open project,
                // CFFView.title, and its SUBCON equals the description. As above, the last such
                // row wins.
                if ((rs.getString("PROJECT").equals(CFFView.title)
                    && rs.getString("SUBCON").equals(Description) && !rs.getString("SDS").equals(null)))
                {
                TheRate=rs.getDouble("SRATE");
                found=1;
                }

            }//End of "Scan SUBC Table"
            if(found==0)
            {
                rs.moveToInsertRow();
                // The new ID is the current row count plus one; for example, 7 existing rows give
                // ID 8. This matches the 1..n numbering that DelTitle restores.
                rs.updateInt("ID",rt+1);
                rs.updateString("SUBCON", Description);
                rs.updateString("SDS", BOQ2.item);
                rs.updateDouble("SQTY", 0);
                rs.updateString("SUNIT", "");
                rs.updateDouble("SRATE", 0);
                rs.updateString("PROJECT", CFFView.title);
                rs.updateDouble("Val", 0);

                rs.insertRow();
                rs.moveToCurrentRow();
                TheRate=0;

            }
        } //End of "is SUBC"  
        }//End of try
         //-------------------- End th Insert in subc if not existed 
      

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

    return TheRate;
    
    
    }

    

}//End of Class
