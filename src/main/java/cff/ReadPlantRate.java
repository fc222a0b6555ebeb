/*
 * Replaces the plant rates in table PLANT1 with the rows of the first sheet of an Excel workbook:
 * column B holds the plant description and column C its rate. The constructor validates the sheet
 * first, and at the first problem it shows a MsgBox and returns before any database work. It then
 * deletes every PLANT1 row, inserts the sheet rows with IDs counting up from 1, and remembers each
 * description with its rate. Only after the connection is closed does it hand each pair to
 * PropagateXL and redraw the BOQ, quantity summary, plant cost and plant list views.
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

public class ReadPlantRate {

    ReadPlantRate(String TheExcel) throws BiffException, IOException {
        Workbook workbook = Workbook.getWorkbook(new File(TheExcel));
        Sheet sheet = workbook.getSheet(0);
        int SheetCol = sheet.getColumns();
        int SheetRow = sheet.getRows();

        // checks correct excell format
        if (SheetCol >= 3) {
        } else {
            Frame f = new Frame();
            new MsgBox(f, "File: is not properly formatted. Refere to Help for Proper formating of Excel source files", false);
            return;
        }

        // Row 0 is the header; every later row needs columns 1 and 2 filled. The message adds 1 to
        // the row index, so an empty cell at column 1, index 4 is reported as B5.
        for (int t = 1; t <= 2; t++) {
            for (int t1 = 1; t1 < SheetRow; t1++) {
                Cell test2 = sheet.getCell(t, t1);
                if (test2.getContents().isEmpty()) {
                    Frame f = new Frame();
                    String[] st = {"", "B", "C"};
                    String[] dsk = {"", "Description ", "'Unit'"};
                    new MsgBox(f, "Excell Cell " + st[t] + "" + (t1 + 1) + " is empty. " + dsk[t] + " can not be blank. Refere to Help for Proper formatting of Excel source files", false);
                    return;
                }
            }
        }
        Vector vw = new Vector();

        // vw keeps the descriptions in sheet-row order, header included, so index y is sheet row y
        // and rep = y + 1 names its cell. A repeat at indexes 2 and 6 is reported as B3 and B7.
        for (int t1 = 0; t1 < SheetRow; t1++) {
            int ok = 0;
            int rep = 0;
            for (int y = 0; y < vw.size(); y++) {
                if (sheet.getCell(1, t1).getContents().equals(vw.elementAt(y))) {
                    ok++;
                    rep = y + 1;
                }
            }
            if (ok > 0) {
                Frame f = new Frame();
                new MsgBox(f, "Repeated Item Description traced. Check Excell cells B" + rep + " and B" + (t1 + 1) + ". Refer to Help for Proper formatting of Excel source files", false);
                return;
            }

            vw.addElement(sheet.getCell(1, t1).getContents());
        }

        // ReadExcel.number is called here only to test that column 2 parses. t2 advances only on
        // success, so the message names the first failing cell.
        for (int t2 = 1; t2 < SheetRow;) {
            try {
                ReadExcel.number(sheet.getCell(2, t2));
                t2++;
            } catch (Exception e) {
                Frame f = new Frame();
                new MsgBox(f, "Invalid Number at Cell C" + (t2 + 1) + ". Refer to Help for Proper formatting of Excel source files", false);
                return;
            }
        }
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;

        Vector names = new Vector();
        Vector rates = new Vector();
        try {

            conn = getConnection();
            String query = "select * from PLANT1";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            // The rows are counted so that the delete loop can address each one by absolute
            // position 1..rt.
            while (rs.next()) {
                rt++;
            }
            // replace all existing plant rows with the sheet contents
            for (int i = 1; i <= rt; i++) {
                rs.absolute(i);
                rs.deleteRow();
            }

            for (int i = 1; i < SheetRow; i++) {
                // PID is the sheet row index, so the first data row gets 1 and the IDs run
                // 1..SheetRow-1 with no gaps.
                int id = i;
                String ds = sheet.getCell(1, i).getContents();
                Double rate = ReadExcel.number(sheet.getCell(2, i));
                rs.moveToInsertRow();
                rs.updateInt("PID", id);
                rs.updateString("PDS", ds);
                rs.updateDouble("PRENT", rate.doubleValue());
                rs.insertRow();
                rs.moveToCurrentRow();
                // names and rates share each index, pairing a description with its rate. They are
                // read only after the connection has been closed.
                names.addElement(ds);
                rates.addElement(rate);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is propagated or reloaded after a failure; the user is told instead.
            new MsgBox(new Frame(), "Import failed: the rates could not be saved. Refer to Help for Proper formatting of Excel source files", false);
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

        // Each description and rate is passed to PropagateXL in sheet order. The stored Double is
        // turned back into a double through its string form.
        for (int x = 0; x < names.size(); x++) {
            String costcode = names.elementAt(x).toString();
            double newrate = Double.parseDouble(rates.elementAt(x).toString());
            new PropagateXL(costcode, newrate);
        }
        // The quantity summary is redrawn only when both a cost element and a project title are
        // set, because LTable2 takes both as arguments.
        CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
        if (CostNew.costElement != null && CFFView.title != null) {
            CFFView.jScrollPane7.setViewportView(SumQty.LTable2(CFFView.title, CostNew.costElement));
        }

        Cell a1 = sheet.getCell(0, 0);
        Cell b1 = sheet.getCell(1, 0);
        Cell c1 = sheet.getCell(2, 0);

        String stringa1 = a1.getContents();
        String stringa2 = b1.getContents();
        String stringa3 = c1.getContents();

        if (c1.getContents().isEmpty()) {
            System.out.println("End2 Excel Reading");
        }

        // Both plant views are rebuilt last, after the table has been refilled and the rates
        // propagated.
        PlantCost.jScrollPane1.setViewportView(PlantTable.LTable3());
        CFFView.jScrollPane3.setViewportView(PlantList.LTable3());

    }

    /**
     * Loads the embedded Derby driver and opens the local database named Costs, creating it if it
     * does not exist. Each call opens a new connection, which the caller closes.
     */
    public static Connection getConnection()
            throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";

        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn =
                DriverManager.getConnection(url);
        return
                conn;
    }

    public static void main(String[] args) throws BiffException, IOException {
    }
}
