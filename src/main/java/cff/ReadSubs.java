/*
 * Imports a sub-contractor list from the first sheet of an Excel workbook into the embedded Derby
 * database, all inside the constructor. The sheet is checked first: at least three columns, no
 * empty cell in columns B or C of a data row, no value repeated in column B, and a number in
 * column C once '%' and ',' are removed. The first failure shows a MsgBox and returns before the
 * database is touched. The database stages then work on the project named by CFFView.title, and a
 * vector of deleted item names carries the MYPROJECTS deletion into the stages after it. Views are
 * rebuilt only after every stage succeeds.
 */
package cff;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ReadSubs {
    /**
     * TheExcel is the workbook path. An unreadable workbook surfaces as BiffException or
     * IOException, while every validation and database failure is reported through MsgBox and ends
     * in a plain return, so the constructor completes normally either way.
     */
    ReadSubs(String TheExcel) throws jxl.read.biff.BiffException, IOException{
    
    
    
    Workbook workbook = Workbook.getWorkbook(new File(TheExcel));
            Sheet sheet = workbook.getSheet(0);
            
            // SheetCol is used only for the three-column check; every later read addresses columns
            // 0 to 2 directly.
            int SheetCol= sheet.getColumns(); 
            int SheetRow1=sheet.getRows();
            // SheetRow counts the rows that take part; row 0 is the header and every loop below
            // starts at 1. A last row whose column A is empty (the total of an export) is left out.
            int SheetRow=1;
            // Example: 12 rows with an empty A12 give SheetRow 11, so the loops read data rows at
            // indices 1 to 10; with A12 filled, SheetRow is 12.
            if (sheet.getCell(0, SheetRow1-1).getContents().isEmpty())
              
              SheetRow=SheetRow1-1;  
            else SheetRow=SheetRow1;
            
            
           
            // Column C holds the values parsed below, so a sheet narrower than three columns is
            // turned away before any cell past column A is read.
            if (SheetCol < 3 ){
                Frame f = new Frame();
                new MsgBox(f, "File: "+""+" is not properly formatted. Refere to Help for Proper formating of Excel source files", false);
                    
                return;}
            
            
            // t walks columns 1 and 2 (B and C) over the data rows only, and the first empty cell
            // found stops the import.
            for( int t=1;t<=2;t++){
                for( int t1=1;t1<SheetRow;t1++){
                
                    if (sheet.getCell(t, t1).getContents().isEmpty()){
                        
                        Frame frm= new Frame();
                        // Both arrays are indexed by t, which starts at 1, so index 0 is a
                        // placeholder.
                        String st[]={"","A","B"};
                        String dsk[]={"","Description ","'Unit'"};
                        new MsgBox(frm,"Excell Cell "+st[t]+""+t1+" is empty. "+dsk[t]+" can not be blank. Refere to Help for Proper formatting of Excel source files", false);
                        return;   }
                       
                            }
                    }
            
            
            // vw collects each column B value already seen; the scan covers row 0 too, so a data
            // value equal to the header text counts as a repeat.
            Vector vw = new Vector();
            for( int t1=0;t1<SheetRow;t1++){
                // ok counts earlier matches and rep keeps the 1-based position of the last one,
                // which is also its spreadsheet row because vw index y holds row y. Example: equal
                // values at indices 2 and 5 give rep 3, and the message names B3 and B6.
                int ok=0,rep=0;
                for(int y=0;y<vw.size();y++){
                    if(sheet.getCell(1, t1).getContents().equals(vw.elementAt(y))){
                    ok++;
                    rep=y+1;
                    
                    }
                }
                if(ok>0 ){
                        Frame frm= new Frame();
                        
                        new MsgBox(frm,"Repeated Sub-Contractor traced. Check Excell cells B"+rep+" and B"+(t1+1)+". Refer to Help for Proper formatting of Excel source files", false);
                        return;   
                       
                }
                // The value is added only after the comparison, so a row never matches itself.
                vw.addElement(sheet.getCell(1, t1).getContents());
                
            }
            
          
            
            // Validates column C of every data row without storing anything, so the insert stage
            // can later parse the same text without failing partway through the inserts.
            for(int t2=1;t2<SheetRow;t2++){
                double num=0;
                // B is declared outside the try so the error message can show the stripped text.
                String B="";
                
                String A=sheet.getCell(2, t2).getContents().toString();
                try{
                // strip percent signs and thousands separators before parsing
                char q1='%';
                                              char q=',';
                                                for(int z=0;z<A.length();z++){
                                                    if (A.charAt(z)!=q1&&A.charAt(z)!=q)
                                                    B+=A.charAt(z);}                
                 // Example: "1,250.5%" becomes "1250.5" and parses to 1250.5; a cell holding only
                 // "%" leaves B empty, which Double.parseDouble rejects.
                 num=Double.parseDouble(B);}
                catch(Exception e){
                
                 Frame frm= new Frame();
                                                
                 // t2+1 converts the zero-based row index into the row number shown in the
                 // spreadsheet.
                 new MsgBox(frm, "Invalid Number at Cell C"+(t2+1)+" "+B+" . Refer to Help for Proper formatting of Excel source files", false);
               
                System.out.println("numk="+num+" a="+A);
                return;
                }
                                                }
            
            

    
            
            // The stages below run in order, each on its own connection: clear this project's SUBC
            // rows, insert the sheet rows, delete this project's "S" items from MYPROJECTS, zero
            // PRATE for those items, and renumber P. A failure in one stage is shown, and the
            // stages after it do not run.
            ResultSet rs = null;
        // These are declared outside the try so the finally block can close whichever of them was
        // opened; each stage resets and reuses them.
        Connection conn = null;
        PreparedStatement pstmt = null;
           int rt = 0;
          
     
        try {
            conn = getConnection();
            String query = "select * from SUBC";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            
               // A full counting pass gives rt, the number of rows, which bounds the absolute(i)
               // positions 1 to rt used next.
               while (rs.next())
                rt++;
            
            for (int i = 1; i <= rt; i++) { 
                 rs.absolute(i);
            // Rows of the current project, and any with project Test2, are removed so that the
            // sheet replaces them rather than adding to them.
            if (rs.getString("PROJECT").equals(CFFView.title)||rs.getString("PROJECT").equals("Test2"))
            {
                rs.deleteRow();
            }
           }
            
            
            
        } catch (Exception e) {
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
            // Returning here skips every later stage; the finally block still runs and closes the
            // resources.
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
        
       
       rs = null;
        conn = null;
        pstmt = null;
            rt = 0;
          
     
        try {
            conn = getConnection();
            String query = "select * from SUBC";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            // The rows kept by the first stage are renumbered 1..rt, as SubDel does after a deletion.
            while (rs.next()) {
                rt++; rs.updateInt("ID",rt); rs.updateRow();}
               // rt2 keeps the count of renumbered rows so new IDs follow directly after them:
               // with 4 kept rows and 3 sheet rows, the inserts get IDs 5, 6 and 7.
               int rt2=rt;
            
               for(int t1=1;t1<SheetRow;t1++){
               // New IDs continue after the current row count, so sheet row 1 gets ID rt+1.
               int id=t1+rt2;
                String B="";
                String subcon=sheet.getCell(1, t1).getContents();
                
                                                double value;
                                                // This applies the same '%' and ',' stripping as the
                                                // validation pass, so the parse sees text already
                                                // proven to be a number.
                                                String A=sheet.getCell(2, t1).getContents().toString();
                char q1='%';
                                              char q=',';
                                                for(int z=0;z<A.length();z++){
                                                    if (A.charAt(z)!=q1&&A.charAt(z)!=q)
                                                    B+=A.charAt(z);}                
                 System.out.println("B="+B);value=Double.parseDouble(B);
                 // moveToInsertRow switches to the result set's staging row, insertRow writes it
                 // to SUBC, and moveToCurrentRow returns the cursor so the next iteration can
                 // stage again.
                 rs.moveToInsertRow();
                
                rs.updateInt("ID",id);
                rs.updateString("SUBCON",subcon);
                rs.updateString("PROJECT",CFFView.title);
                rs.updateDouble("VAL",value);
                rs.insertRow();
                rs.moveToCurrentRow();
                 
                 
               }
            
            
            
            
        } catch (Exception e) {
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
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
    
    
     rs = null;
        conn = null;
        pstmt = null;
            // vu is filled by this stage with the ITEM of each deleted row and is read by the two
            // stages after it; it is declared here so it outlives this try block.
            Vector vu=new Vector();
        int rt1 = 0;
          
     
        try {
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            
               while (rs.next())
                rt1++;
            
               for(int t1=1;t1<=rt1;t1++){
                rs.absolute(t1);
                // Only this project's rows with COSTID S are deleted, and ITEM is read before
                // deleteRow so the name comes from the row being removed.
                if (rs.getString("PTITLE").equals(CFFView.title)&&rs.getString("COSTID").equals("S"))
                       {vu.addElement(rs.getString("ITEM"));
                rs.deleteRow();
                       
                       }
            }
               }
               
               catch (Exception e) {
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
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
    
    
      rs = null;
        conn = null;
        pstmt = null;
            int rt2=0;
          
     
        try {
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())
                rt2++;
               int rt3=rt2;
            
               for(int t1=1;t1<=rt3;t1++){
                rs.absolute(t1);
                int matches=0;
                String ptitle=rs.getString("PTITLE");
                String item=rs.getString("ITEM");
                for(int g=0;g<vu.size();g++){
                   // absolute(g) moves the cursor while ptitle and item were read before the loop, so
                   // the match test still uses row t1; the update below goes back to t1 first.
                   rs.absolute(g);
                   if(ptitle.equals(CFFView.title)&&item.equals(vu.elementAt(g)))
                       matches++;
                   
                   
               }
                // A row of this project whose ITEM matches any recorded name gets PRATE set to 0,
                // and updateRow writes the change before the cursor moves on.
                if(matches>0){
                    rs.absolute(t1);
                    rs.updateDouble("PRATE", 0.00);
                    rs.updateRow();
                     rs.moveToCurrentRow();   
                
                }
            }
               }
               
               catch (Exception e) {
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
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
    
    
            
            rs = null;
        conn = null;
        pstmt = null;
            
        int rt4 = 0;
          
     
        try {
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            
               while (rs.next())
                rt4++;
               
            
            for (int i = 1; i <= rt4; i++) { 
                 rs.absolute(i);
                 for(int i2 = 0; i2<vu.size(); i2++){
                if(rs.getString("PTITLE").equals(CFFView.title)&&rs.getString("ITEM").equals(vu.elementAt(i2)))
                {
                    rs.updateDouble("PRATE",0);
                    
                }
                }
           }
        } catch (Exception e) {
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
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
            
            
            rs = null;
        conn = null;
        pstmt = null;
            int rt5=0;
          
     
        try {
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())
                rt5++;
            // renumber P through temporary values first so no two rows share a number midway
            for (int i = 1; i <= rt5; i++){
                rs.absolute(i);
                // Example: with rt5 = 3 the first pass writes 301, 302 and 303, all above the
                // final range 1 to 3, and the second pass writes 1, 2 and 3 in cursor order.
                int g=i+100*rt5;
                rs.updateInt("P", g);
                rs.updateRow();
                rs.moveToCurrentRow();
                
            }
            for (int i = 1; i <= rt5; i++){
              rs.absolute(i);
                rs.updateInt("P", i);
                rs.updateRow();
                rs.moveToCurrentRow();
            
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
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
    
             
        
            
        Cell cell0 = sheet.getCell(0, 0);
        Cell cell1 = sheet.getCell(1, 0);
        Cell cell2 = sheet.getCell(2, 0);
        // A console line is printed when the header cell C1 is empty; the import has already
        // finished by this point.
        if (cell2.getContents().isEmpty()) {
            System.out.println("End2 Excel Reading");
        }
        
        // This is reached only when every stage succeeded, since each catch returns. The scroll
        // panes get newly built views, and panes 5 and 7 are left empty.
        SubCons.jScrollPane1.setViewportView(SubCons.LTable2());
        
        CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
         CFFView.jScrollPane6.setViewportView(SubList.ListS());
        CFFView.jScrollPane5.setViewportView(null);
        CFFView.jScrollPane7.setViewportView(null);
    }     
    
    /**
     * Each call loads the embedded Derby driver and opens a new connection to the Costs database.
     * create=true makes Derby create the database if it does not exist, and the caller must close
     * the connection.
     */
    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);

        Connection conn = DriverManager.getConnection(url);
        return conn;
    }
    
    public static void main(String[] args) throws jxl.read.biff.BiffException, IOException {
    }
}
