/*
 * Computes how many whole days have passed since the DOWNLOAD date in the first row of the VISTA
 * table and stores the count in the static FreePeriod. The constructor calls setTime first,
 * because date5 is built from the date2 that setTime fills. Only then does it read the stored date
 * and subtract.
 */
package cff;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FreeTrial {

    /**
     * This field is static, so it holds the day count from the most recently built instance and is
     * shared by every caller.
     */
    static  int FreePeriod;
    Date StartDate;
    Date date5;
    
  java.util.Date date2;//.............To catch time
  public FreeTrial() {

   setTime();
   date5 = new java.sql.Date(date2.getTime());

//  ************************ DownLoad Time **************************************
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;

        int rt = 1;
        try
        {
            conn=getConnection();
            
            String query="select * from VISTA";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while(rs.next()) {
                rt=rt+1;
            }
            rs.absolute(1);
            // Only the first row is read; any other rows in VISTA do not affect the result.
            StartDate=rs.getDate("DOWNLOAD");

        }
            

        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally {
            try {
                    rs.close();
                    pstmt.close();
                    conn.close();

             }
            catch (SQLException e) {
                    e.printStackTrace();

             }
        }

 //**************************************************   

    long daysT =3600000L; 

    long days2 = (date5.getTime()-StartDate.getTime());
    // Integer division truncates to whole days. For example, 36 hours gives 129600000 ms /
    // 86400000 = 1 day, and a stored date later than the current time gives a negative count.
    int days3= (int) (days2 / 86400000L);// milliseconds per day
    FreePeriod= days3;

  }//----------------------------------------------------------------------
    
   public static Connection getConnection()
   throws Exception
    {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;

    }
   
  public static void main(String[] args) {
      
      new FreeTrial();
      
  }

  /**
   * Sets date2 from the Date header of an HTTP response from a remote web server, or from the
   * local clock if the connection fails. The final check then keeps whichever of the two times is
   * later.
   */
  public void setTime(){

	URL hp = null;
	URLConnection hpCon = null;

	try{
	    hp = new URL("http","www.java2s.com" , 80, "/");
	} catch(MalformedURLException ex){
	    Logger.getLogger(FreeTrial.class.getName()).log(Level.SEVERE, null, ex);
	}   

	try{
	    hpCon = hp.openConnection();
	    // URLConnection.getDate returns 0 when the header is missing, which gives a 1970 date; the
	    // check below then replaces it with the local time.
	    date2 = new java.util.Date(hpCon.getDate());

	} catch(IOException ex){
	    Logger.getLogger(FreeTrial.class.getName()).log(Level.SEVERE, null, ex);
	    date2= new java.util.Date();


	}
       java.util.Date date3 = new java.util.Date();
       if (date2.before(date3)) date2= new java.util.Date();// use the local clock if the server date is earlier
     
}                                        

}//end of "FreeTrial" class
