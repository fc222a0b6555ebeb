/*
 * Fills the MYPROJECTS table with demonstration rows built from hard-coded arrays when run as a
 * program. The constructor opens an embedded Derby connection and counts the rows already present.
 * It then inserts one row for every pair of project description and cost resource: two
 * descriptions times five resources, ten rows in all. Each resource gets a cost code of L, P or M,
 * depending on which of the three resource arrays it comes from.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PTemp1 {
	
	 public static Connection getConnection() throws Exception{
		  	String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		      // The embedded Derby database named Costs is created on first connection if it does
		      // not exist. Each call opens a new connection, which the caller must close.
		      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		      Class.forName(driver);
		      Connection conn = DriverManager.getConnection(url);
		      return conn;
		  }

	
		public PTemp1(){

			ResultSet rs = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
		
			
			int [] Actv = {1,2,3};
			String [] Desc ={"Example 1", "Example2"};
			String [] Items={"Excavation","Concrete Casting"};
			String [] units={"m3","m3"};
			Double[] qtys={500.0,275.0};
			
			
			
			
            String[] LdL = { "Excavation crew","concrete crew"};
            
 			String[] LdP = {  "Excavator","concrete mixer" };
 			String[] LdM = { "concrete" };
 			
 			
 			
 			
 String CD="";
 
 
 
 
 
 
 
 			// The three resource arrays are read as one list: indices below LL are crews, LL up to
 			// LP-1 are plant, and LP onwards are materials. With these arrays t=5, LL=2 and LP=4.
 			int t= LdL.length +LdP.length + LdM.length;
 			int LL=LdL.length;
 			int LP=LdL.length +LdP.length;
 			System.out.println("t= "+t);
 			System.out.println("LL= "+LL);
 			System.out.println("LP= "+LP);
 			String tm="";
 			Double[] prix={0.0,0.0,0.0};
 			int rt=0;
 			
				try {
					      conn = getConnection(); 
				           String query = "select * from MYPROJECTS";        	 
				           // A scrollable, updatable result set is needed for moveToInsertRow and
				           // insertRow below.
				           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
				            rs = pstmt.executeQuery();  
				            while(rs.next()){
				            	rt++;
				            }	           			
						     int rowNo=0;  
						     int itemIdx=0;
	 for( int descIdx=0; descIdx<=1;descIdx++){
							     for(int idx=0; idx< t;idx++){						      
							    	 // Resources 0 and 2 (excavation crew, excavator) are tied to
							    	 // the excavation item. Resources 1, 3 and 4 are tied to
							    	 // concrete casting.
							    	 if(idx == 0 || idx == 2) {itemIdx=0;}
							    	 else { itemIdx=1;}						    	
										     
								   if(idx  < LL ) {CD="L"; tm=LdL[idx]; }
										    
					                if (idx >= LL && idx < LP){ CD="P"; int k=  idx-LL; System.out.println("p:"+k); tm=LdP[k];   }
								
					                if (idx > LP-1){ CD="M"; int k=idx-LP ;System.out.println("m:"+k);tm=LdM[k];}
										    
						     
						     // rowNo starts at 1 whatever rows the table already holds, and it
						     // runs across both descriptions, so P takes the values 1 to 10.
						     rowNo++;	  
				           	rs.moveToInsertRow();
				           	rs.updateInt("P", rowNo);	    
				           	rs.updateString("PTitle", Desc[descIdx]);
				           	rs.updateString("Item", Items[itemIdx]);
				           	rs.updateString("PUNIT", units[itemIdx]);
				           	rs.updateDouble("QTY", qtys[itemIdx]);				           	
				        rs.updateString("COSTID",  CD);
				           	rs.updateString("CD", tm);
				           	rs.updateDouble("CQ", 0);
				           	rs.updateDouble("CR",0.0);
				           		
										rs.insertRow();
										rs.moveToCurrentRow();
									}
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
			
			new PTemp1();
			
		}

	}
