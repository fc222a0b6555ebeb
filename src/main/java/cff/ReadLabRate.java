/*
 * Replaces the labour rate list in table LABOR2 with the first sheet of an Excel file, then pushes
 * each rate into the project rows that use it. Before touching the table, the constructor checks
 * for at least three columns, no blank B or C cells, no repeated B description and a number in
 * every C cell. It then deletes all LABOR2 rows and inserts one row per data row. After the
 * connection is closed, each imported description goes to PropagateXL as a cost code with its
 * rate, and the project, summary and labour views are redrawn.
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

public class ReadLabRate {

    /**
     * Row 0 is the header and rt is the full row count, so data rows run from 1 to rt-1, and no
     * trailing total row is dropped. Unlike ReadExcel, a rejection here does not clear CFFView.fc.
     */
    ReadLabRate(String TheExcel) throws BiffException, IOException{
        Workbook w = Workbook.getWorkbook(new File(TheExcel));
        Sheet s = w.getSheet(0);
        int columns = s.getColumns();
        int rt = s.getRows();
        int rw = 0;

        if(columns < 3){
             Frame b = new Frame();

            new MsgBox(b,"File: is not properly formatted. Refere to Help for Proper formating of Excel source files",false);
          }
        else{

        // Checks columns B (description) and C (rate) for blanks, using the same message labels as
        // ReadExcel.
        for( int i = 1 ; i <= 2; i++){
            for(rw = 1; rw < rt; rw++){
                if(s.getCell(i, rw).getContents().isEmpty()){

                Frame box = new Frame();

                String[] st = new String[]{"", "B","C"};
                String[] dsk = new String[]{"", "Description ","'Unit'"};
                new MsgBox(box,"Excell Cell " + st[i]+""+(rw+1)+" is empty. " +dsk[i]+ " can not be blank. Refere to Help for Proper formatting of Excel source files",false);
                
                return;
                }
            }
        }

      Vector ws = new Vector();

     // Index y in ws is sheet row y, so freq is the Excel row of the earlier copy. For example, a
     // repeat at a=6 of index 2 reports B3 and B7.
     for(int a = 0; a < rt; a++){
        int freq = 0;
        int freqrow = 0;
        for( int y = 0; y < ws.size(); y++){

        if(s.getCell(1 , a).getContents().equals(ws.elementAt(y))){
         freqrow++;
         freq = y+1; } }

        if(freqrow > 0){

        Frame box = new Frame();

        new MsgBox(box, "Repeated Item Description traced. Check Excell cells B" +freq + " and B"+ (a+1) +". Refer to Help for Proper formatting of Excel source files",false);
        
            return;
           }
        ws.addElement(s.getCell(1 , a).getContents());
        }

        // Every rate in column C is checked before any table is touched, so a bad cell leaves
        // LABOR2 as it was.
        int b = 1;
        while(b < rt){
        try{
        ReadExcel.number(s.getCell(2, b));
        b = b + 1;
        }
        catch(Exception err){
        Frame err1 = new Frame();

        new MsgBox(err1,"Invalid Number at Cell C"+(b+1)+". Refer to Help for Proper formatting of Excel source files",false);

        return; }
         }

        ResultSet rs = null ;
        Connection conn = null;
        PreparedStatement pstmt = null ;
        int tableRows = 0;
      Vector  names = new Vector();
        Vector rates = new Vector();

        try
        {   conn = getConnection();
            String query = "select * from LABOR2";
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while(rs.next()){
            tableRows++;
            }

            // Each existing row is deleted by its absolute position before the inserts, so the
            // sheet replaces the table's contents instead of adding to them.
            for(int q= 1;q <=tableRows; q++){
                rs.absolute(q);
                rs.deleteRow();
            }

            // ID is the sheet row index, so it runs from 1 to rt-1. names and rates collect the
            // same values, in the same order, for the propagation step.
            for(int i=1; i<rt;i++){

            int id = i;
            String ds = s.getCell(1,i).getContents();
            Double rate = ReadExcel.number(s.getCell(2, i));
            rs.moveToInsertRow();
            rs.updateInt("ID", id);
            rs.updateString("DS", ds);
            rs.updateDouble("LRATE", rate);

                names.addElement(ds);
                rates.addElement(rate);

            rs.insertRow();
            rs.moveToCurrentRow();

              }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Nothing is propagated or reloaded after a failure; the user is told instead.
            new MsgBox(new Frame(),"Import failed: the rates could not be saved. Refer to Help for Proper formatting of Excel source files",false);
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

        // Each description is used as the CD cost code. For project rows with that code and a
        // different CR, PropagateXL sets CR, adds CQ*(new-old)/QTY to PRATE, and copies the result
        // to every row of the same item. For example, CQ 2, QTY 4 and a rate change from 10 to 14
        // raise PRATE by 2.
        for(int x= 0; x< names.size(); x++){
             String costcode = names.elementAt(x).toString();
            double newrate = Double.parseDouble(rates.elementAt(x).toString());

            new PropagateXL(costcode, newrate); }

        CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
        // The quantity summary is redrawn only when a cost element and a project title are both
        // set.
        if(CostNew.costElement != null && CFFView.title != null){
        CFFView.jScrollPane7.setViewportView(SumQty.LTable2(CFFView.title,CostNew.costElement)); }

        Cell a1 = s.getCell(0,0);
        Cell b1 = s.getCell(1,0);
        Cell c1 = s.getCell(2,0);

            String stringa1 = a1.getContents();
            String stringb1 = b1.getContents();
            String stringc1 = c1.getContents();

         if (c1.getContents().isEmpty()){
        System.out.println("End2 Excel Reading");
            }

        // Reloads both labour lists from the rewritten LABOR2 table.
        LaborCost.jScrollPane1.setViewportView(LaborTable.LTable2());

        CFFView.jScrollPane1.setViewportView(LaborCat.LTable2());

            }
        }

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
