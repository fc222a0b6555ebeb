/*
 * Fills the shared static vector v with each distinct PTITLE from MYPROJECTS, in the order the
 * rows are read. The constructor empties v, counts the rows, adds the first title, and then adds
 * each later title only if no equal entry is already in v. For example, titles A, B, A, C give [A,
 * B, C]. Errors are printed, and v may then hold only part of the list.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ListProjects {

	/**
	 * Static, and emptied by every new ListProjects before it lists the titles again.
	 */
	public   static  Vector<String> v=new  Vector<String>();
    public static Connection getConnection() throws Exception
	  {   String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
	      Class.forName(driver);
	      Connection conn = DriverManager.getConnection(url);
	      return conn;

	  }
public ListProjects()
{
	 ResultSet rs=null;
	    Connection conn=null;
	    PreparedStatement pstmt = null;
	    int rt=0;
	    // Clearing first keeps titles from an earlier run from piling up in the shared vector.
	    v.removeAllElements();
	
          	  String 	query = "select * from MYPROJECTS";
        	  try{

        	  conn=getConnection();
        	  pstmt=conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        	  rs=pstmt.executeQuery();
        	  
        	  	        	     
        	  
        	  while(rs.next())
        	    	
                	rt++;
                
        	  
        	  if (rt>0){
        		  rs.absolute(1);
        		  String name=rs.getString("PTITLE");
        	      v.addElement(name);
        	      
        	      for (int i =2;i<=rt;i++)
        	    	  {rs.absolute(i);
        	    	  int op=0;
        	    	  // op counts the entries already equal to this row's title, so any match
        	    	  // keeps the title out.
        	    	  for (int vv =0;vv<v.size();vv++)
        	    	  {if (rs.getString("PTITlE").equals(v.elementAt(vv))) {op++;}
        	    	  }
        	    	  if(!rs.getString("PTITlE").equals(name)&& op==0) 
        	      	          {
        	    		  
        	    		 v.addElement(rs.getString("PTITLE"));
        	    	     name=rs.getString("PTiTle");
        	    		  }
        	         	    }          		  
        	      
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
        	  
}
public static void main(String[] args) {

	new ListProjects();

}

}
