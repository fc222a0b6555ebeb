/*
 * Deletes every row of the Derby table MYPROJECTS whose PTITLE and ITEM equal the constructor's
 * arguments, then renumbers the P column of the remaining rows. The deletions run on a first
 * connection through an updatable, scrollable cursor. A second connection then rewrites P so that
 * the rows read 1 to the row count in cursor order.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BOQDel {
	
	/**
	 * Opens a new connection to the embedded Derby database Costs, creating the database if
	 * needed; the constructor closes each connection it opens.
	 */
	public static Connection getConnection() throws Exception {
		Connection conn=null;
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;" +
				"user=app;password=app;";
		
		Class.forName(driver);
		
			 conn = DriverManager.getConnection(url);
		
		return conn;
	}
	
	/**
	 * Creating an instance performs the whole deletion; errors are printed and never reach the
	 * caller.
	 */
	public BOQDel(final String title, final String item) {
		
		ResultSet rs=null;
		Connection conn=null;
		PreparedStatement pstmt=null;
		int rt=0;
		
try {
			
			//Get connection
			conn = getConnection();
			
			String query = "select * from MYPROJECTS";
			
			pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				rt++;
			}
			
for (int i=1;i<(rt+1);i++){
				
				rs.absolute(i);
				
				String rowTitle=rs.getString("PTITLE");
				String rowItem=rs.getString("ITEM");
				
				// A row with a null PTITLE throws here and ends the deletion pass in the catch
				// block.
				if(rowTitle.equals(title) && rowItem.equals(item)){
					rs.absolute(i);
					rs.deleteRow();
					System.out.println("deleted row no: "+i);
					
				}	
				
			}
			
			rt=0;
while(rs.next()){
				
				rt++;
			}

for (int i=1;i<(rt+1);i++){
	rs.absolute(i);

	System.out.println("p1="+rs.getInt("P"));

	rs.updateInt("P", rt+i);
	System.out.println("p2="+rs.getInt("P"));
	rs.updateRow();
	rs.moveToCurrentRow();
	}
			
			
		} catch (Exception  e) {
			e.printStackTrace();
			
		} finally {
		
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}

rt=0;
// This second connection sees the table as it is after the deletions.
try {
			
			//Get connection
			conn = getConnection();
			
			String query = "select * from MYPROJECTS";
			
			pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				rt++;
			}
while(rs.next()){
				
				rt++;
			}

// renumber column P: first shift past the current range, then set 1..rt
for (int i=1;i<(rt+1);i++){
	rs.absolute(i);

		System.out.println("p1="+rs.getInt("P"));

	// For example, with an rt of 3, P first becomes 7, 8 and 9 and then 1, 2 and 3, so no value
	// the second pass assigns is still held by another row.
	rs.updateInt("P", 2*rt+i);
	System.out.println("p2="+rs.getInt("P"));
	rs.updateRow();
	rs.moveToCurrentRow();
	}for (int i=1;i<(rt+1);i++){
	rs.absolute(i);

		System.out.println("p1="+rs.getInt("P"));

	rs.updateInt("P", i);
	System.out.println("p2="+rs.getInt("P"));
	rs.updateRow();
	rs.moveToCurrentRow();
	}
			
			
		} catch (Exception  e) {
			e.printStackTrace();
			
		} finally {
		
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}

		
	}

}
