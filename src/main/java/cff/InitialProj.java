/*
 * Resets MYPROJECTS to a known starting state. The constructor deletes every existing row, then
 * inserts two placeholder projects titled "Example 1" and "Example 2" with P values 1 and 2 and
 * blank or zero fields. Everything runs on one updatable result set and one connection, closed in
 * the finally block.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class InitialProj{

    

    public static Connection getConnection()
       throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;

    }

    public InitialProj()
    {
        
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        //............... Test data
           int[]Actv={1,2,3};
           String[] Desc={"Example 1","Example2"};
           String[] Items={"Excavation","Concrete Casting"};
           String[] units={"m3","m3"};
           Double[] qtys={500.0,275.0};
           String[] LdL={"Excavation crew","concrete crew"};
           String[] LdP={"Excavator","concrete mixer"};
           String[] LdM={"concrete"};
           String CD="";
        // The printed counts come only from the array lengths: t = 2+2+1 = 5, LL = 2 and LP = 2+2
        // = 4.
        int t=LdL.length+LdP.length+LdM.length;
           int LL=LdL.length;
           int LP=LdL.length+LdP.length;

          System.out.println("t= "+t);
          System.out.println("LL= "+LL);
          System.out.println("LP= "+LP);
        
        String tm="";
        Double[] prix={0.0,0.0,0.0};
        
       
        int rt = 0;
          try {
              conn=getConnection();

              String query="select * from MYPROJECTS";
              pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);

              rs = pstmt.executeQuery();
              while(rs.next()) {
                  rt=rt+1;
              }
              // clear all existing projects
              int p=1;

                      
                      
                      // Rows are deleted by absolute position 1..rt from the count taken above, so
                      // the loop runs exactly rt times.
                      while(p<=rt)
                      {
                          rs.absolute(p);
                          rs.deleteRow();
                          
                          p++;
                      }

                      // insert the two example projects
                      p=1;
                   
                      // An insert row must be entered with moveToInsertRow before its columns are
                      // set. moveToCurrentRow after insertRow returns the cursor to its earlier
                      // position, so the second insert can start the same way.
                      rs.moveToInsertRow();

                      rs.updateInt("P",p);
                      rs.updateString("PTitle", "Example 1");
                      rs.updateString("Item","");
                      rs.updateString("PUNIT","");
                      rs.updateDouble("QTY",0.0);
                      rs.updateString("COSTID","");
                      rs.updateString("CD","");
                      rs.updateDouble("CQ",0.0);
                      rs.updateDouble("CR",0.0);
                     
                      rs.insertRow();
                      rs.moveToCurrentRow();

                      p=p+1;

                   
                      rs.moveToInsertRow();

                      rs.updateInt("P",p);
                      rs.updateString("PTitle", "Example 2");
                      rs.updateString("Item","");
                      rs.updateString("PUNIT","");
                      rs.updateDouble("QTY",0.0);
                      rs.updateString("COSTID","");
                      rs.updateString("CD","");
                      rs.updateDouble("CQ",0.0);
                      rs.updateDouble("CR",0.0);
                     
                      rs.insertRow();
                      rs.moveToCurrentRow();

          } catch(Exception e) {
              e.printStackTrace();
          } finally {
                  try {
                          if(rs!=null) rs.close();
                          if(pstmt!=null) pstmt.close();
                          if(conn!=null) conn.close();

                  } catch (SQLException e) {
                          e.printStackTrace();

                  }

          }//End of Final block
  } //end -------------------------------------------------------------------------

/**
 * Running this class directly wipes MYPROJECTS and leaves only the two example projects.
 */
public static void main(String[] args) {

    new InitialProj();
    
}

}//end of class
