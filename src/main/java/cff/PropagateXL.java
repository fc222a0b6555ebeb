package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Propagates a changed cost rate for one cost code into the PRATE column of every MYPROJECTS row
 * that uses it.
 */
public class PropagateXL
{

    public static Connection getConnection() throws Exception
    {
         /* load the embedded Derby driver */
         String driver = "org.apache.derby.jdbc.EmbeddedDriver";

         /* create a connection URL */
         String connString = "jdbc:derby:Costs;create=true;user=app;password=app;";
            Class.forName(driver) ;

         /* get a connection from the driver */
         Connection conn = DriverManager.getConnection(connString);

         return conn;

    }

    /**
     * All work runs in the constructor. Any failure is printed and swallowed, so the caller gets
     * no signal that propagation failed.
     */
    public PropagateXL(String costCode, double newRate) 
    {

        ResultSet rs = null ;
        Connection conn = null;
        PreparedStatement pstmt = null ;
        int rt = 0;
        double pr = 0;

        try
        {   conn = getConnection();
            String query = "select * from MYPROJECTS";
            // The result set must be scrollable and updatable because rows are revisited by
            // absolute position and changed in place.
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            // This first pass only counts rows, so the later loops can address them by index
            // 1..rt.
            while(rs.next()){
            rt++; }

            Vector items = new Vector();
            //get number of items in this cost code and change their rates
            for(int i=1; i<=rt;i++){
            rs.absolute(i);
            int count = 0;



            if(rs.getString("CD").equals(costCode)){
                // Rows already at newRate are skipped, so a repeat call with the same rate does
                // not add the difference a second time.
                if(rs.getDouble("CR")!= newRate){

                //to establish unique itemnames for workoutlist column
                for(int c = 0; c <  items.size(); c++){

                        if(rs.getString("ITEM").equals(items.elementAt(c))){
                            count++; } }

                if(count == 0){
                items.addElement(rs.getString("ITEM"));
                 }

                //get old cost rate
                double oldRate = rs.getDouble("CR");
                //update cost rate to new rate
                rs.updateDouble("CR",newRate);
                //update item rate
                // itemrate + CQ(new - old)/QTY
                double delta = rs.getDouble("CQ") * (newRate - oldRate) / rs.getDouble("QTY") ;
                // Example: CQ 4, rate changed from 10 to 12, QTY 2 gives 4 * 2 / 2 = 4 added to
                // PRATE. A QTY of zero produces an infinite or NaN PRATE.
                pr = rs.getDouble("PRATE") + delta;
                rs.updateDouble("PRATE",pr);
                rs.updateRow();
                rs.moveToCurrentRow();
                  }
              }
            }

            // items holds each distinct ITEM name touched above, kept in first-seen order.
            System.out.println(items);

            //take the propagated rate from a changed row of the item and copy it to every row of that item
            for(int v = 1;v <= rt; v++){
            // Second pass: the PRATE of an updated row with this cost code is copied to every row
            // that shares its ITEM name.
            rs.absolute(v);

            String item = "";
             for(int d = 0; d <  items.size(); d++){

                  if(rs.getString("ITEM").equals(items.elementAt(d))){
                    if(rs.getString("CD").equals(costCode)){
                         if(rs.getDouble("CR") == newRate){
                             pr = rs .getDouble("PRATE");
                             item = rs.getString("Item");
                             System.out.println("new rate for" + item + " = " + pr);

                // Runs only for a changed row of the item; it moves the cursor, so row v is
                // positioned again after it.
                for(int k=1;k<=rt;k++){
                    rs.absolute(k);
                    if(rs.getString("item").equals(item)){
                        rs.updateDouble("PRATE",pr);
                        rs.updateRow();
                        rs.moveToCurrentRow();
                        } }
                    rs.absolute(v); } } } } } }

        catch(Exception e)
        {
           e.printStackTrace();
        }
        finally
        {
                        try {
                if(rs!=null) rs.close();
                
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            }catch(SQLException err) {
                err.printStackTrace();}
                
        }



    }

}
