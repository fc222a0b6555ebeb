/*
 * Deletes the M-th row (by 1-based scroll position) of MATERIAL1, keeps its MDES in deletedName,
 * and then rewrites every remaining MID to its row position so the IDs run 1..n without a gap.
 * Deletion and renumbering each use their own connection, and errors are printed rather than
 * thrown.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MatDel {

	/**
	 * Description of the most recently deleted material, read just before deleteRow.
	 */
	static String deletedName;
	
public static Connection getConnection() throws Exception
{
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;

}



public MatDel(int M)
{
	ResultSet rs=null;
    Connection conn=null;
    PreparedStatement pstmt = null;
    int rt=0;
    
   	  String 	query = "select * from MATERIAL1";
	  try{

	  conn=getConnection();
	  pstmt=conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
	  rs=pstmt.executeQuery();
	  
	  
	  while(rs.next()) 	
          	rt++;
            
	  //selected material deletion underway   
      rs.absolute(M);
      deletedName=rs.getString("MDES");
     
           rs.deleteRow();
	 
	  }
	  catch(Exception e)
	  {
	  e.printStackTrace();
	  }
	  finally
	  {
	  try{
	  if(rs!=null) rs.close();
	  if(pstmt!=null) pstmt.close();
	  if(conn!=null) conn.close();
	  
	  }
	  catch(SQLException e){
	  e.printStackTrace();
	  }
	  }

	  //automatic re-numeration underway
	  
	  rs=null;
	  conn=null;
	  	  pstmt = null;
	  	  rt=0;
	   
	   String    query3 = "select * from MATERIAL1";
		  try{

		  conn=getConnection();
		  pstmt=conn.prepareStatement(query3,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
		  rs=pstmt.executeQuery();
		  
		  
		  while(rs.next()) 	
	        	rt++;
	       for (int y=1;y<=rt;y++) {
			
			rs.absolute(y);
			// The first pass moves each MID to 2*rt+y, which is above rt, so the second pass
			// writing 1..rt never meets a value left from the first pass. For example, with rt = 4
			// the MIDs become 9, 10, 11, 12 and then 1, 2, 3, 4.
			rs.updateInt("MID", 2*rt+y);
			rs.updateRow();
			rs.moveToCurrentRow();
		}
	       for (int y=1;y<=rt;y++) {
				
				rs.absolute(y);
				rs.updateInt("MID", y);
				rs.updateRow();
				rs.moveToCurrentRow();
			}
		  }
		  catch(Exception e)
		  {
		  e.printStackTrace();
		  }
		  finally
		  {
		  try{
		  if(rs!=null) rs.close();
		  if(pstmt!=null) pstmt.close();
		  if(conn!=null) conn.close();
		  }
		  catch(SQLException e){
		  e.printStackTrace();
		  }
		  }
		  MaterialTable.Mid=0;//negate selection
	  // end of renumeration
	 
}
public static void main (String[] Args)
{    
	new MatDel(5);  
    
    }
    
}
