/*
 * Seeds the Plant1 table with three plant entries (excavator, concrete mixer, loader), with PIDs 1
 * to 3 and a rent of zero, after printing the hard-coded id and name pairs. Each run inserts the
 * three rows again on top of whatever the table already holds.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Plant1Temp {
	
	 public static Connection getConnection() throws Exception{
		  	String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		      Class.forName(driver);
		      Connection conn = DriverManager.getConnection(url);
		      return conn;
		  }

	
public Plant1Temp(){

			ResultSet rs = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
		
			
			int [] Actv = {1,2,3};
			String [] Desc ={"Excavator","Concrete Mixer","Loader"};
			
			int rt=0;
			int i=0;
			// The bound 2 is tied to the three entries of Actv and Desc.
			while(i<=2){
			System.out.println(Actv[i]+","+Desc[i]);
			i++;
			}
		    
 			
				try {
					      conn = getConnection(); 
				           String query = "select * from Plant1";        	 
				           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
				            rs = pstmt.executeQuery();  
				            // Counting walks the cursor past the last row; moveToInsertRow below
				            // does not depend on that position.
				            while(rs.next()){
				            	rt++;
				            }	           			
						     i=0;     
										     while(i<=2){							     										   
						    	 	rs.moveToInsertRow();
						    	 	// PID is the 1-based position in Desc and does not depend on
						    	 	// the count rt.
						    	 	rs.updateInt("PID", i+1);	    
						    	 	rs.updateString("PDS", Desc[i]);
						    	 	rs.updateDouble("PRENT", 0.0);
				          
				           		
										rs.insertRow();
										rs.moveToCurrentRow();
										i++;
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
	}


public static void main(String[] args) {
	new Plant1Temp();
}

}
