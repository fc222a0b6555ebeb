/*
 * Reads and stamps the first record of the VISTA table in the embedded Derby database Costs. The
 * constructor first fixes the reference dates through setTime. It then works on row 1 of a
 * scrollable, updatable result: it copies STATUS and LSNAME into static fields, sets NUMBER to 1,
 * may move the DOWNLOAD date, and writes the row back. Because getStatus, status and TheName are
 * static, the outcome of the last construction stays readable from the class afterwards.
 */
package cff;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CheckStatus {
    static boolean status=false;
    static String getStatus="";
    Date Today=new Date();
    Format formatter2=new SimpleDateFormat("MMM dd, yyyy");
    java.sql.Date dndate = new java.sql.Date(Today.getTime());
    java.sql.Date dndate2,dndate3;
    static String TheName;
    
/**
 * Each call opens a new connection to the embedded database Costs, creating the database if it is
 * absent; the caller has to close it.
 */
public static Connection getConnection() throws Exception   {
 
  String driver = "org.apache.derby.jdbc.EmbeddedDriver";
   String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
}
public CheckStatus(){
    try {
       ResultSet rs = null;
       Connection conn = null;
       PreparedStatement pstmt = null;
       int rt=1;
       setTime();
         try{                                     
           conn = getConnection();    
           String query="select * from VISTA";
           pstmt = conn.prepareStatement( query,ResultSet.TYPE_SCROLL_SENSITIVE,
                     ResultSet.CONCUR_UPDATABLE);
           rs = pstmt.executeQuery();
           
         
        while (rs.next()){
        rt=rt+1;
                }
        // The counting loop above leaves the cursor after the last row, so this absolute move is
        // needed before any column of the first row can be read or updated.
        rs.absolute(1);
        getStatus=rs.getString("STATUS");
        rs.updateInt("NUMBER",1);
        if(rs.getDate("DOWNLOAD").before(dndate))
           rs.updateDate("DOWNLOAD", dndate);
         
         // Comparing the dates as "MMM dd, yyyy" text matches any DOWNLOAD on the same calendar
         // day as dndate, whatever its time; such a row gets today's date from dndate2.
         String c1 = formatter2.format(rs.getDate("Download"));
         String c2 = formatter2.format(dndate);
         
         if(c1.equals(c2))
         {
           rs.updateDate("DOWNLOAD", dndate2);
         }
        TheName=rs.getString("LSNAME");
        rs.updateRow();
                 
        }catch(Exception e){
           e.printStackTrace();
            }finally{
                try{
                    rs.close();
                    pstmt.close();
                    conn.close();
            }catch(SQLException e){
                    e.printStackTrace(); 
            }
        }
          
        if(getStatus.equals("Yes"))
            status=true;
    }
         catch (MalformedURLException ex) {
            Logger.getLogger(CheckStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        
   
}
    public void setTime() throws MalformedURLException{
    URL hp = null;
    URLConnection hpCon = null;
    Today=new Date();
    // dndate is set to this fixed instant, replacing the current date it held from field
    // initialisation, and dndate3 is set to one week after it.
    long tm=1234140000000L;
    long tm2=604800000L;//7 days
    long tm3=tm+tm2;
    dndate = new java.sql.Date(tm);
    dndate2=new java.sql.Date(Today.getTime());
    dndate3=new java.sql.Date(tm3);
    }
    
    
public static void main(String[] args) {
        CheckStatus G = new CheckStatus();
        
     }
    
}
