/*
 * Inserts a plant at a chosen position M in PLANT1 by growing the table by one row and shifting
 * later rows down. The first connection appends a row with PID rt+1 that holds the new values. The
 * second re-reads the table and, working from the end back to M, copies each row's name and rent
 * one position further down. It then writes the new plant into position M. Only PDS and PRENT
 * move; PIDs stay attached to positions.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PlantInsert {

	 public static Connection getConnection() throws Exception{
			  	String driver = "org.apache.derby.jdbc.EmbeddedDriver";
			      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
			      Class.forName(driver);
			      Connection conn = DriverManager.getConnection(url);
			      return conn;
			  }
	 
	 
	public PlantInsert (int M,String d, double r) {
		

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
		            	System.out.println("rt="+rt);
		            	rs.moveToInsertRow();
		            	// The new PID is one past the current row count, which matches the last
		            	// position only while PIDs run 1 to n.
		            	rs.updateInt("PID", rt+1);
		            	rs.updateString("PDS",d );
		            	rs.updateDouble("PRENT",r);		            	  
		            	rs.insertRow();
		            	rs.moveToCurrentRow();
					}catch (Exception e){							
		            e.printStackTrace();
		            // Without the appended row the shift below would overwrite the last row.
		            return;
		            } finally {				 			
		           try {
		           if(rs!=null) rs.close();
		           if(pstmt!=null) pstmt.close();							           
		           if(conn!=null) conn.close(); 						          
		           } catch(SQLException e) {
		      	      e.printStackTrace();
		      	 }	
		        } 
	
	
		 // rt is recounted on the second connection, so here it includes the row just appended.
		 rt=0;
			
			try {
				      conn = getConnection(); 
			           String query = "select * from PLANT1";        	 
			           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
			            rs = pstmt.executeQuery();  
			            while(rs.next()){
			            	rt++;
			            }	 
			            
			            	// shift the rows after position M down by one
			            	for (int i=rt;i>M;i--){
			            		System.out.println("i= "+i);
			            		// Each step reads row i-1 before row i is overwritten. Walking
			            		// from the end keeps every source row unchanged until it has been
			            		// copied.
			            		rs.absolute(i-1);			            		
			            		String dd=rs.getString("PDS");		            		
			            		double rr=rs.getDouble("PRENT");	
			            		System.out.println("i1: "+i+":"+dd+","+rr);
			            		rs.absolute(i);
			            		rs.updateString("PDS",dd);
			            		rs.updateDouble("PRENT",rr);	
			            		rs.updateRow();
			            		rs.moveToCurrentRow();		            		
			            	}
			            	
			            	rs.absolute(M);
			            	rs.updateInt("PID", M);
			            	rs.updateString("PDS",d);
			            	rs.updateDouble("PRENT",r);	
			            	rs.updateRow();
			            	rs.moveToCurrentRow();		                	   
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
