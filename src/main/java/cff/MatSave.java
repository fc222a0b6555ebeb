/*
 * Saves material d, u and pr at position M in MATERIAL1. If M is within the row count, that row's
 * MDES, UNIT and MRATE are changed in place and its MID is kept. Otherwise a new row with MID set
 * to M is inserted. For example, with 10 rows, M = 4 edits the fourth row and M = 11 adds MID 11.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MatSave {

public static Connection getConnection() throws Exception
{
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;

}

public MatSave(int M,String d,String u, double pr) {
	 
	ResultSet rs=null;
    Connection conn=null;
    PreparedStatement pstmt = null;
    
   int rt=0;
   String query = "select * from MATERIAL1";
	try {

		conn = getConnection();
		pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
				ResultSet.CONCUR_UPDATABLE);
		rs = pstmt.executeQuery();
		

       while(rs.next())
  	    	
      	rt++;
      
       if (M<=rt){
		rs.absolute(M);
		
		rs.updateString("MDES", d);
		rs.updateString("UNIT", u);
		rs.updateDouble("MRATE", pr);
		rs.updateRow();
		rs.moveToCurrentRow();}

       //adding new material
      if (M>rt){
   	   rs.moveToInsertRow();
           // Any M greater than the row count lands here, so MID takes M as given, even when it
           // skips numbers above rt+1.
           rs.updateInt("MID", M);
   	   rs.updateString("MDES", d);
   	   rs.updateString("UNIT", u);
   	   rs.updateDouble("MRATE", pr);
   	   rs.insertRow();

   	  rs.moveToCurrentRow();
      }

	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		try {
			if(rs!=null) rs.close();
			if(pstmt!=null) pstmt.close();
			if(conn!=null) conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}

}
