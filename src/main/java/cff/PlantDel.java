/*
 * Deletes the plant at a given row position from PLANT1, then renumbers every remaining PID to
 * match its position, so PIDs run 1 to n without gaps. The work runs on two separate connections.
 * The first deletes the row and records its name, and the second reads the shrunken table afresh.
 * Finally the PID held in PlantTable is reset to 0.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PlantDel {

	static String deletedName;
	
	 public static Connection getConnection() throws Exception{
			  	String driver = "org.apache.derby.jdbc.EmbeddedDriver";
			      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
			      Class.forName(driver);
			      Connection conn = DriverManager.getConnection(url);
			      return conn;
			  }
		 /**
		  * M is a 1-based position in the order the select returns, not a PID value.
		  */
		 public PlantDel (int M){
	

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		int rt=0;
			
	try {
				      conn = getConnection(); 
			           String query = "select * from PLANT1";        	 
			           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
			            rs = pstmt.executeQuery();  
			            while(rs.next()){
			            	rt++;
			            }	 
			            	 
			            	 // An M of 0 or beyond the row count leaves the cursor off any row, so
			            	 // getString throws and no row is deleted.
			            	 rs.absolute(M);
			            	 // The name of the deleted plant is kept in the static deletedName before the
			            	 // row goes.
			            	 deletedName =  rs.getString("PDS"); 
			            	 rs.deleteRow();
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
	// These are reset so that, if the second connection fails to open, the finally below does not
	// close the already closed objects again.
	rs=null;
	conn=null;
	pstmt=null;
	rt=0;
	
		try {
			      conn = getConnection(); 
		           String query = "select * from PLANT1";        	 
		           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
		            rs = pstmt.executeQuery();  
		            while(rs.next()){
		            	rt++;
		            }	 
		            
		            // move IDs out of the 1..rt range first so renumbering cannot clash
		            for (int y=1;y<=rt;y++ ){
		                	// Example with rt=3 and PIDs 1, 2, 4: the first pass writes 7, 8, 9
		                	// and the second writes 1, 2, 3.
		                	rs.absolute(y);
		            		rs.updateInt("PID",y+2*rt);
		                	rs.updateRow();	
		                	rs.moveToCurrentRow();
		                	}
		             
		             
		            	for (int y=1;y<=rt;y++ ){
		            		rs.absolute(y);
		            		rs.updateInt("PID",y);
		                	rs.updateRow();	
		                	rs.moveToCurrentRow();
		                	}
		    					   
					} catch (Exception e){							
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


  PlantTable.Pid=0;



}
	
	
	
	
}
