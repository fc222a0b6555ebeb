package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MatInsert {

	
public static Connection getConnection() throws Exception
{
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;

}



public MatInsert(int M,String d, String u,double r) {

	
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
	    int rt=0;

			
	  //this part generates a new row and gives it values as a new item on the material database
			//thus a new entry is added at the end of the table
	   	String query = "select * from MATERIAL1";
		try {

			conn = getConnection();
			pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			while (rs.next())

				rt++;
			System.out.println("rt="+rt);
			
			rs.moveToInsertRow();
	
			// The new item is first appended at the end with MID rt+1; the second pass moves it to
			// position M.
			rs.updateInt("MID", rt+1);
			rs.updateString("MDES", d);
			rs.updateString("UNIT", u);
			rs.updateDouble("MRATE", r);
			rs.insertRow();
			rs.moveToCurrentRow();
			
	

		} catch (Exception e) {
			e.printStackTrace();
			// Without the appended row the shift below would overwrite the last row.
			return;
		} finally {
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		
	  // Reset the counter because the table now has one more row than in the first pass.
	  rt=0;

	  // insert the item in its actual location on the material list
	    //thus renumbering of other entries is necessary
		 
		try {

			conn = getConnection();
			pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			while (rs.next())

				rt++;
			

			

			// Walking from the last row down to M+1, each row takes the contents of the row above;
			// with 5 rows and M=3, row 5 gets row 4, then row 4 gets row 3. MID values are left as
			// they are.
			for (int i = rt; i > M; i--) {
				System.out.println("i= "+i);
				rs.absolute(i - 1);
				String dd = rs.getString("MDES");
				String uu = rs.getString("UNIT");
				double rr = rs.getDouble("MRATE");
				System.out.println("i1: "+i+":"+dd+","+uu+","+rr);
			rs.absolute(i);
				
				rs.updateString("MDES", dd);
				rs.updateString("UNIT", uu);
				rs.updateDouble("MRATE", rr);
				rs.updateRow();
				rs.moveToCurrentRow();
				
				}
			
			// Position M now holds a copy of its old contents, which is overwritten with the new
			// item.
			rs.absolute(M);
			rs.updateInt("MID", M);
			rs.updateString("MDES", d);
			rs.updateString("UNIT", u);
			rs.updateDouble("MRATE", r);
			rs.updateRow();
			rs.moveToCurrentRow();


			

		} catch (Exception e) {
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
