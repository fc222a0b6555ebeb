package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Reprices rows of MYPROJECTS whose CD equals oldDes and CR equals oldRate, moving them to newDes and newRate, then
 * copies each affected item's new PRATE to every row with the same ITEM.
 */
public class UpdateItem {

	
	public static Connection getConnection() throws Exception
	{
		/*	i/p :(1)Name of the jdbc driver
		    	  (2)db Name,userName,password
		    
		       o/p:get your db connection
		       
		*/

		String driver="org.apache.derby.jdbc.EmbeddedDriver";
		String url="jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn=DriverManager.getConnection(url);
		return conn;
	}
	
public UpdateItem (String oldDes, double oldRate, String newDes, double newRate)
{
	 
	 ResultSet rs=null;
	 Connection conn=null;
	 PreparedStatement pstmt=null;
	 int rt =0;
	 double r=0;
	 
	  try
	  {
	  conn=getConnection();
	  String query="select * from MYPROJECTS";
	  pstmt=conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
	  rs=pstmt.executeQuery();
	  
	  while (rs.next())
	  {
	   // Counts rows so later passes can use absolute positioning; rt stays 0 on an empty table
	   // and no update runs.
	   rt++;
	  }
	  
	    Vector v = new Vector();
	    
	
	  for(int y =1; y <= rt; y++)
	  {      
	   rs.absolute(y);
	          
	  int op = 0;
	        
	   // Exact double equality: a CR stored with rounding differences from oldRate is not matched.
	   if(rs.getString("CD").equals(oldDes) && rs.getDouble("CR") == oldRate)
	   {  
	    for(int z =0; z < v.size(); z++)
	    {
	     if (rs.getString("ITEM").equals(v.elementAt(z))) { op = op +1;}
	    }
	    // Records each matched ITEM once, so v holds the distinct items whose rate changed.
	    if (op == 0){v.addElement(rs.getString("ITEM"));}     
	       
	    rs.updateString("CD", newDes); 
	    rs.updateDouble("CR",newRate);
	    // Rate delta scales with CQ/QTY; e.g. CQ 2, QTY 4, oldRate 10, newRate 14 gives 2*4/4 = 2 added to
	    // PRATE. A QTY of 0 yields an infinite or NaN rate.
	    double r2 = ((rs.getDouble("CQ"))*(newRate-oldRate)/(rs.getDouble("QTY")));
	    r=((rs.getDouble("PRATE"))+r2);
	    rs.updateDouble("PRATE", r);
	    rs.updateRow();
	    rs.moveToCurrentRow();
	   
	     } // if
	    } // For y
	      
	  System.out.println(v);
	     
	   for(int y =1; y <= rt; y++)
	   {
	    
	    rs.absolute(y);
	    
	    String item = "";
	    
	    for(int z =0; z < v.size(); z++)
	    {
	    	if((rs.getString("ITEM")).equals(v.elementAt(z)) && rs.getString("CD").equals(newDes) && (rs.getDouble("CR") == newRate))
	        {    
	    		
	    		r=(rs.getDouble("PRATE"));
	    		item = rs.getString("Item");
	    		System.out.println("new rate for" + item + " = " + r);
	        } //if
	    	
	    	// Runs for every z, and writes nothing before a match has set item; it moves the cursor,
	    	// so row y is positioned again after it.
	    	for(int y2 =1; y2 <= rt; y2++)  
	    	   {  
	    		rs.absolute(y2);    		    
	    		if (item.length() > 0 && rs.getString("item").equals(item))
	    			{ 
	    			
	    			rs.updateDouble("PRATE", r);
	    			rs.updateRow();
	    			rs.moveToCurrentRow();
	    			    			
	    			} //if
	    		    }//For y2
	    		rs.absolute(y);
	    		
	    	} //For z
	     }//for y
	    }//try
	  catch(Exception e)
	  {
	   e.printStackTrace();
	  }
	  finally
	  {
	   try
	   {
	    if(rs!=null) rs.close();
	    if(pstmt!=null) pstmt.close();
	    if(conn!=null) conn.close();
	   }
	   catch(SQLException e){
	    e.printStackTrace();
		}
  	  }  
	}
	
}
