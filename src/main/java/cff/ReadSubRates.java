/*
 * Updates the rates of the current project's items in table MYPROJECTS from the first sheet of an
 * Excel workbook, matching sheet rows to database rows by the description in column B. The
 * constructor validates the sheet first, leaving out its last row, and at the first problem it
 * shows a MsgBox and returns without opening the database. For each data row it scans every
 * MYPROJECTS row and writes the sheet rate into PRATE and CR wherever PTITLE equals CFFView.title
 * and ITEM equals the description. The BOQ, quantity summary, plant cost and material list views
 * are then redrawn.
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

public class ReadSubRates {

    ReadSubRates(String TheExcel) throws BiffException, IOException {
        Workbook workbook = Workbook.getWorkbook(new File(TheExcel));
        Sheet sheet = workbook.getSheet(0);
        int SheetCol = sheet.getColumns();
        int SheetRow = sheet.getRows();

        // checks correct excell format: the rate is read from column 4, the fifth
        if (SheetCol >= 5) {
        } else {
            Frame f = new Frame();
            new MsgBox(f, "File: is not properly formatted. Refere to Help for Proper formating of Excel source files", false);
            return;
        }

        for (int t = 1; t <= 2; t++) {
            // The bound SheetRow - 1 skips the last sheet row as well as header row 0. With 12
            // rows, indexes 1 to 10 are checked.
            for (int t1 = 1; t1 < SheetRow - 1; t1++) {
                Cell test2 = sheet.getCell(t, t1);
                if (test2.getContents().isEmpty()) {
                    Frame f = new Frame();
                    String[] st = {"", "A", "B"};
                    String[] dsk = {"", "Description ", "'Unit'"};
                    new MsgBox(f, "Excell Cell " + st[t] + "" + t1 + " is empty. " + dsk[t] + " can not be blank. Refere to Help for Proper formatting of Excel source files", false);
                    return;
                }
            }
        }
        Vector vw = new Vector();

        // Index y in vw is sheet row y, header included, so a description repeated at indexes 2
        // and 6 is reported as B3 and B7.
        for (int t1 = 0; t1 < SheetRow - 1; t1++) {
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

        // Column index 3 (D) is tested for a number. t2 moves on only after a successful parse, so
        // the message names the first failing cell.
        for (int t2 = 1; t2 < SheetRow - 1;) {
            try {
                ReadExcel.number(sheet.getCell(3, t2));
                t2++;
            } catch (Exception e) {
                Frame f = new Frame();
                new MsgBox(f, "Invalid Number at Cell D" + (t2 + 1) + ". Refer to Help for Proper formatting of Excel source files", false);
                return;
            }
        }
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;

        Vector vc1 = new Vector();
        Vector vc2 = new Vector();
        try {

            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            // The rows are counted so that the inner loop below can reach each one by absolute
            // position 1..rt.
            while (rs.next()) {
                rt++;
            }

            // Like the checks above, this loop leaves out the last sheet row (the total).
            for (int i = 1; i < SheetRow - 1; i++) {
                String d = sheet.getCell(1, i).getContents();
                // The description comes from column 1 and the rate from column 4. A sheet item
                // with no matching project row changes nothing.
                Double r = ReadExcel.number(sheet.getCell(4, i));
                // update the rate of the matching item in the current project
                for (int i2 = 1; i2 <= rt; i2++) {
                    // Every database row is checked for every sheet row, so if an item appears in
                    // several rows under this project, each of them is updated.
                    rs.absolute(i2);
                    if (rs.getString("PTITLE").equals(CFFView.title) && rs.getString("ITEM").equals(d)) {
                        rs.updateDouble("PRATE", r.doubleValue());
                        rs.updateDouble("CR", r.doubleValue());
                        rs.updateRow();
                        rs.moveToCurrentRow();
                    }
                }
            }

        } catch (Exception e) {
            // A parse or database error stops the import before the views are refreshed; rows
            // already updated remain changed.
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

        for (int x = 0; x < vc1.size(); x++) {
            String a = vc1.elementAt(x).toString();
            double b = Double.parseDouble(vc2.elementAt(x).toString());
            new PropagateXL(a, b);
        }
        // Reached only when every update succeeded. The quantity summary is redrawn only when both
        // a cost element and a project title are set.
        CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
        if (CostNew.costElement != null && CFFView.title != null) {
            CFFView.jScrollPane7.setViewportView(SumQty.LTable2(CFFView.title, CostNew.costElement));
        }

        Cell a1 = sheet.getCell(0, 0);
        Cell b1 = sheet.getCell(1, 0);
        Cell c1 = sheet.getCell(2, 0);

        if (c1.getContents().isEmpty()) {
            System.out.println("End2 Excel Reading");
        }

        // The plant cost and material list views are rebuilt from the database last.
        PlantCost.jScrollPane1.setViewportView(PlantTable.LTable3());
        CFFView.jScrollPane4.setViewportView(MatList.LTable4());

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
