/*
 * Appends a title to the TITLES table of the embedded Derby database. The constructor counts the
 * existing rows, then inserts through the same result set a row whose TID is that count plus one;
 * for example, three rows give TID 4. Errors are printed rather than thrown, and the result set,
 * statement and connection are closed in the finally block whenever they were opened.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AddTitle {
	
	
	public static Connection getConnection() throws Exception {
	    
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
	    Class.forName(driver);
	    Connection conn = DriverManager.getConnection(url);
	     return conn;
	}
	
	public AddTitle(String title){
		
		ResultSet rs = null;
	    Connection conn = null;
	    PreparedStatement pstmt = null;
	    String query="";
	    int rt=0;
	
	try {
	      conn = getConnection();
	      
	      query = "select * from TITLES";
	      
	      // The scrollable, updatable cursor is what allows moveToInsertRow and insertRow after
	      // the counting pass.
	      pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
	      rs = pstmt.executeQuery();
   
	      while (rs.next()) rt++;
	     
	      int M=rt+1;
	  
	    rs.moveToInsertRow(); //go to the insert row
	    
	    rs.updateInt("TID", M);
	    rs.updateString("TITLE", title);
	    rs.insertRow(); //insert
	    rs.moveToCurrentRow();//back to the curent row
	    
	    
	    
	    }
	
	catch (Exception e) {
		  
	    e.printStackTrace();
	}
	finally{
		try {
			  if (rs != null) rs.close();
		      if (pstmt != null) pstmt.close();
		      if (conn != null) conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	}
	
	  public static void main(String[] args) {
		  new AddTitle("Example 1");
	  }
	
}
