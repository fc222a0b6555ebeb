/*
 * Marks the first row returned from the VISTA table of the embedded Derby database Costs, setting
 * STATUS to "Yes" and LSNAME to the name passed in. The constructor opens a connection through
 * getConnection, reads the whole table through a scrollable, updatable result set and counts its
 * rows. It then moves to row 1 and writes both columns back with updateRow.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class UpdateStatus {

Date Today=new Date();
java.sql.Date dndate= new java.sql.Date(Today.getTime());
java.sql.Date dndate2;
java.sql.Date dndate3;

	
	public static Connection getConnection() throws Exception
	{
		/*	i/p :(1)Name of the jdbc driver
		    	  (2)db Name,userName,password
		    
		       o/p:get your db connection
		       
		*/

		String driver="org.apache.derby.jdbc.EmbeddedDriver";
		// In Derby, create=true makes the database if it does not exist yet.
		String url="jdbc:derby:Costs;create=true;user=app;password=app;"; // can be replaced by your url
		Class.forName(driver);
		Connection conn=DriverManager.getConnection(url);
		return conn;
	}
	
public UpdateStatus (String ILName)
{
	
	Today = new Date();
	
	long tm =  1223650600000L;
	
	long tm2 = 864000007L;
	
	long tm3 = tm - tm2;
	
	dndate= new java.sql.Date(tm);
	
	dndate2= new java.sql.Date(Today.getTime());
	
	dndate3= new java.sql.Date(tm3);
	
	 ResultSet rs=null;
	 Connection conn=null;
	 PreparedStatement pstmt=null;
	 int rt =1;
	 
	 
	  try
	  {
	  conn=getConnection();
	  String query="select * from VISTA";
	  // Both options are needed: absolute(1) requires a scrollable cursor, and updateRow requires
	  // an updatable one.
	  pstmt=conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
	  rs=pstmt.executeQuery();
	  
	  while (rs.next())
	  {
	   rt++;
	  }
	  
	  System.out.println(rt);
	
	     
	   // With no ORDER BY, the database decides which row comes first. On an empty table there is
	   // no current row, so the updates throw and the exception is only printed.
	   rs.absolute(1);
	    
	   rs.updateString("STATUS", "Yes");
	   rs.updateString("LSNAME", ILName);
	   rs.updateRow();
	   rs.moveToCurrentRow();
	    			    			
	   }//try
	  catch(Exception e)
	  {
	   e.printStackTrace();
	  }
	  finally
	  {
	   try
	   {
	    rs.close();
	    pstmt.close();
	    conn.close();
	   }
	   catch(SQLException e){
	    e.printStackTrace();
		}
  	  }  
	}
	
	
public static void main(String[] args)
{
	UpdateStatus E = new UpdateStatus("");
}
}
