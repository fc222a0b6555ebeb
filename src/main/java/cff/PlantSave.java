/*
 * Saves a plant at position M in Plant1. If M is within the current row count, the row at that
 * position gets the new name and rent; otherwise a new row with PID M is inserted.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PlantSave {

	 public static Connection getConnection() throws Exception{
			  	String driver = "org.apache.derby.jdbc.EmbeddedDriver";
			      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
			      Class.forName(driver);
			      Connection conn = DriverManager.getConnection(url);
			      return conn;
			  }
	 
	 
	public PlantSave (int M,String d, double r) {
		

	ResultSet rs = null;
	Connection conn = null;
	PreparedStatement pstmt = null;
	
	int rt=0;
	
	try {
			      conn = getConnection(); 
		           String query = "select * from Plant1";        	 
		           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
		            rs = pstmt.executeQuery();  
		            // Counting leaves the cursor past the last row; absolute and moveToInsertRow
		            // reposition it.
		            while(rs.next()){
		            	rt++;
		            	} 
		            	 // Row positions are 1-based, and an update leaves the row's PID
		            	 // unchanged.
		            	 if(M<=rt){
		            		 rs.absolute(M);		            		
		            		 rs.updateString("PDS",d);
		            		 rs.updateDouble("PRENT",r);		
		                   rs.updateRow();	
		                   rs.moveToCurrentRow();
		                    }	                   
		            	 // For M beyond rt+1 the PIDs skip values: with 3 rows and M=5 the new row
		            	 // gets PID 5 and no PID 4 exists.
		            	 if(M>rt){
		            		 rs.moveToInsertRow();
		            		 rs.updateInt("PID", M);    
		            		 rs.updateString("PDS",d );
		            		 rs.updateDouble("PRENT",r);		            	  
		            		 rs.insertRow();
		            		 rs.moveToCurrentRow();	 
		            	 }	            	 
				     }catch (Exception e){							
		            e.printStackTrace();
		            } finally {
				 			
		           try {
		           if(rs!=null) rs.close();
		           if(pstmt!=null) pstmt.close();							           
		           if(conn!=null) conn.close(); 						          
		           } catch(SQLException e) {
		      	      e.printStackTrace();
		      	 }	
		        } 
	}
}
