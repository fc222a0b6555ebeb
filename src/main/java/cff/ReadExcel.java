/*
 * Imports one project's bill of quantities from the first sheet of an Excel file into the
 * MYPROJECTS table of the embedded Derby database, then redraws the project table. The constructor
 * checks the sheet in order: column count, blank B and C cells, repeated B descriptions, then
 * numbers in column D. At the first failure it shows a MsgBox, clears CFFView.fc and stops. Only
 * when every check passes does it open two connections in turn: the first deletes the project's
 * existing rows, and the second renumbers the rows that remain and appends the sheet's rows with
 * empty cost fields.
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
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ReadExcel {

    /**
     * Row 0 of the sheet is the header, so the blank and number checks and the inserts start at
     * row 1, while the duplicate scan starts at row 0. Project is the PTITLE value the new rows
     * are stored under, and it is also the key whose old rows are deleted first.
     */
    ReadExcel(String TheExcel,String Project) throws BiffException, IOException{
        Workbook w = Workbook.getWorkbook(new File(TheExcel));
        Sheet s = w.getSheet(0);
        int columns = s.getColumns();
        int numrows = s.getRows();
        int h = numrows;
        int rw = 0;

        // With fewer than four columns there is no D quantity column, so nothing else is checked
        // and the database is not touched.
        if(columns < 4){
            Frame b = new Frame();
            new MsgBox(b,"File: is not properly formatted. Refere to Help for Proper formating of Excel source files",false);
            CFFView.fc = null;

        }
        else{

        System.out.println("A: " + s.getCell(0, numrows-1).getContents());

            // data rows are taken up to the last row, which is left out when its first cell is
            // empty (a total row)
            if(s.getCell(0, numrows-1).getContents().isEmpty()){
                h = numrows - 1; }

        System.out.println("B: " + s.getCell(0, numrows-1).getContents().toString());
        System.out.println("sheetrow= " +h);


        // Checks columns B (i=1) and C (i=2) for rows 1 to h-1. The arrays st and dsk are indexed
        // by i, so their index 0 is only padding. For example, an empty C5 is found at i=2, rw=4
        // and reported as "C5".
        for( int i = 1 ; i <= 2; i++){
            for(rw = 1; rw < h; rw++){

                if(s.getCell(i, rw).getContents().isEmpty()){

                Frame box = new Frame();

                String[] st = new String[]{"", "B","C"};
                String[] dsk = new String[]{"", "Description ","'Unit'"};
                new MsgBox(box,"Excell Cell " + st[i]+""+(rw+1)+" is empty. " +dsk[i]+ " can not be blank. Refere to Help for Proper formatting of Excel source files",false);
                CFFView.fc = null;
                
                return;
                }
            }
        }

      Vector ws = new Vector();

     // ws gets one description per row, in row order, so index y is also sheet row y and y+1 is
     // its Excel row number. For example, row a=6 that repeats index 2 is reported as B3 and B7.
     for(int a = 0; a < h; a++){
        int freq = 0;
        int freqrow = 0;
        for( int y = 0; y < ws.size(); y++){

        if(s.getCell(1 , a).getContents().equals(ws.elementAt(y))){
         freqrow++;
         freq = y+1; } }

        if(freqrow > 0){

        Frame box = new Frame();

        new MsgBox(box, "Repeated Item Description traced. Check Excell cells B" +freq + " and B"+ (a+1) +". Refer to Help for Proper formatting of Excel source files",false);

        CFFView.fc = null;

            return;
           }
        ws.addElement(s.getCell(1 , a).getContents());
        }

        // Each D cell from row 1 to h-1 must pass number(). b stays on the failing row, so the
        // message names cell D(b+1).
        int b = 1;
        while(b < h){
        try{
        number(s.getCell(3, b));
        b = b + 1;
        }
        catch(Exception err){
        Frame err1 = new Frame();

        new MsgBox(err1,"Invalid Number at Cell D"+(b+1)+". Refer to Help for Proper formatting of Excel source files",false);
         CFFView.fc = null;

        return; }
         }

          ResultSet rs = null ;
        Connection conn = null;
        PreparedStatement pstmt = null ;
        int rt = 0;

        // The first stage deletes every MYPROJECTS row whose PTITLE equals Project, so a re-import
        // replaces the project's rows instead of adding to them. rt is counted by stepping once
        // through the scrollable result set, and rows are then reached by their absolute position.
        try
        {   conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while(rs.next()){
            rt++;
            }

            System.out.println("rt= " +rt);

            for(int q = 1; q <=rt; q++){
                rs.absolute(q);
                if(rs.getString("PTITLE").equals(Project)){
                rs.deleteRow();} }
        }

        catch(Exception e)
        {
            // A failure in either database stage ends the import before the views are redrawn.
            e.printStackTrace();
            new MsgBox(new Frame(),"Database error: the Excel file could not be imported.",false);
            CFFView.fc = null;
            return;
        }
        finally
        {
                        try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            }catch(SQLException err) {
                err.printStackTrace();
            }
        }

        // The second stage uses a new connection and query, so rt counts only the rows that are
        // left after the deletion.
        rs = null ;
        conn = null;
        pstmt = null ;
        rt = 0;

        try
        {   conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while(rs.next()){
            rt++;
            }

            // The remaining rows are renumbered so that P runs from 1 to rt with no gaps, and the
            // new rows continue from rt+1. For example, with 5 rows left and sheet rows 1 to 3,
            // the inserts get P values 6, 7 and 8.
            for(int i=1; i<=rt;i++){
                rs.absolute(i);
                rs.updateInt("P", i);
                rs.updateRow();
                rs.moveToCurrentRow(); }

            for( int i = 1;i < h; i++){

            int id = rt + i;
            String ds = s.getCell(1,i).getContents();
            String unit = s.getCell(2,i).getContents();
            Double qty = number(s.getCell(3, i));
            rs.moveToInsertRow();
            rs.updateInt("P", id);
            rs.updateString("PTITLE", Project);
            rs.updateString("ITEM", ds);
            rs.updateString("PUNIT", unit);
            rs.updateDouble("QTY", qty);
            // Cost code, cost id, CQ, CR and PRATE start empty or zero, to be filled in later by
            // costing.
            rs.updateString("CD","");
            rs.updateString("COSTID","");
            rs.updateDouble("CQ", 0);
            rs.updateDouble("CR",0);
            rs.updateDouble("PRATE", 0);

            rs.insertRow();
            rs.moveToCurrentRow();

              }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            new MsgBox(new Frame(),"Database error: the Excel file could not be imported.",false);
            CFFView.fc = null;
            return;
        }
        finally
        {
                        try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            }catch(SQLException err) {
                err.printStackTrace();
            }
        }
        
        // The header cells are read here only for the console trace.
        Cell a1 = s.getCell(0,0);
        Cell b1 = s.getCell(1,0);
        Cell c1 = s.getCell(2,0);
        Cell d1 = s.getCell(3,0);
        
            String stringa1 = a1.getContents();
            String stringb1 = b1.getContents();
            String stringc1 = c1.getContents();
            String stringd1 = d1.getContents();
            
            System.out.println(stringa1 + "-" +stringb1 + "-"+ stringc1+"-"+stringd1+"-");

         if (c1.getContents().isEmpty()){
        System.out.println("End2 Excel Reading");
            }

               CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(Project));
               CFFView.jScrollPane5.setViewportView(null);

                }
    }


    /**
     * The value of a number cell, whose text follows the cell's format and the locale; any other
     * cell's text is parsed, and throws when it is not a number. The imports read their numbers
     * through it.
     */
    static double number(Cell c) {
        return c instanceof NumberCell ? ((NumberCell) c).getValue() : Double.parseDouble(c.getContents());
    }

        /**
         * Opens a new connection to the Derby database Costs and creates the database if it is
         * missing. In this document, every caller closes the connection in its finally block.
         */
        public static Connection getConnection() throws Exception
    {
         /* load the embedded Derby driver */
         String driver = "org.apache.derby.jdbc.EmbeddedDriver";

         /* create a connection URL */
         String connString = "jdbc:derby:Costs;create=true;user=app;password=app;";
            Class.forName(driver) ;

         /* get a connection from the driver */
         Connection conn = DriverManager.getConnection(connString);

         return conn;

    }

    public static void main(String[] args) throws BiffException, IOException {  
    }
}
