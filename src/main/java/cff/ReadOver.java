/*
 * Imports overhead markup percentages for the current project from the first sheet of an Excel
 * workbook into the MARKUP table of the embedded Derby database. The constructor works in a fixed
 * order. It validates the sheet shape, blank cells, repeated descriptions and numeric percentages,
 * and at the first problem it shows a MsgBox and returns, before the database is opened. It then
 * deletes the rows whose PROJECT equals CFFView.title, renumbers the rows kept for other projects,
 * and appends one row per sheet data row. Finally it reloads the OverHeads table view.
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

public class ReadOver {

    ReadOver(String TheExcel) throws BiffException, IOException {
        Workbook workbook = Workbook.getWorkbook(new File(TheExcel));
        Sheet sheet = workbook.getSheet(0);
        int SheetCol = sheet.getColumns();
        int SheetRow1 = sheet.getRows();
        int SheetRow = 1;


        // If column A of the last row is blank, that row is left out of every later loop. With 10
        // rows and A10 empty, SheetRow becomes 9, so data rows 1 to 8 are read.
        Cell test1 = sheet.getCell(0, SheetRow1 - 1);
        if (test1.getContents().isEmpty()) {
            SheetRow = SheetRow1 - 1;
        } else {
            SheetRow = SheetRow1;
        }

        // checks correct excell format
        if (SheetCol >= 3) {
        } else {
            Frame f = new Frame();
            new MsgBox(f, "File: is not properly formatted. Refere to Help for Proper formating of Excel source files", false);
            return;
        }

        // Row 0 is treated as the header. Every later row must have columns 1 and 2 filled.
        for (int t = 1; t <= 2; t++) {
            for (int t1 = 1; t1 < SheetRow; t1++) {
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

        // Each description in column 1 is compared with all earlier ones, the header in row 0
        // included. Index y in vw matches sheet row y, so rep is the 1-based row of the earlier
        // copy. Equal descriptions at indexes 2 and 6 are reported as B3 and B7.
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

        // t2 advances only after a successful parse. The first failure therefore ends the loop
        // through the catch, which reports the 1-based cell: index 3 is shown as C4.
        for (int t2 = 1; t2 < SheetRow;) {
            String B = "";
            try {
                String A = sheet.getCell(2, t2).getContents().toString();
                // strip percent signs before parsing
                char q1 = '%';
                // Every percent sign is dropped, so "12.5%" becomes "12.5" and is parsed as 12.5,
                // not 0.125.
                for (int z = 0; z < A.length(); z++) {
                    if (A.charAt(z) != q1) {
                        B = B + A.charAt(z);

                    }
                }

                System.out.println(B);
                Double.parseDouble(B);
                t2++;
            } catch (Exception e) {
                Frame f = new Frame();
                new MsgBox(f, "Invalid Number at Cell C" + (t2 + 1) + " "+ B + " . Refer to Help for Proper formatting of Excel source files", false);
                return;
            }
        }
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;

        try {

            conn = getConnection();
            String query = "select * from MARKUP";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            // The rows are counted first because the loop below addresses them by absolute
            // position 1..rt.
            while (rs.next()) {
                rt++;
            }
            int rt2 = rt;
            // Deletes only this project's rows and numbers the kept rows 1..rt2; rt2 ends as the
            // number of rows kept for other projects.
            for (int i = 1; i <= rt; i++) {
                rs.absolute(i);
                if (rs.getString("PROJECT").equals(CFFView.title)) {
                    rs.deleteRow();
                    rt2--;
                } else {
                    // With rt = 4 and only row 2 belonging to this project, row 1 keeps ID 1. Row
                    // 2 is deleted and rt2 drops to 3. Rows 3 and 4 then get IDs 3-4+3 = 2 and
                    // 4-4+3 = 3.
                    rs.updateInt("ID", i - rt + rt2);
                    rs.updateRow();
                }
            }

            for (int i = 1; i < SheetRow; i++) {
                // New IDs continue after the kept rows. With rt2 = 3, sheet rows 1 and 2 are
                // inserted as IDs 4 and 5.
                int M = i + rt2;
                String B = "";
                String d = sheet.getCell(1, i).getContents();
                // The percentage is cleaned and parsed the same way as in the validation loop,
                // which has already shown that it parses.
                String A = sheet.getCell(2, i).getContents().toString();
                char q1 = '%';
                for (int z = 0; z < A.length(); z++) {
                    if (A.charAt(z) != q1) {
                        B = B + A.charAt(z);

                    }
                }

                System.out.println(B);
                Double r = Double.parseDouble(B);
                // Each insert is built on the insert row, and the cursor then returns to its
                // current row so the same result set can take the next insert.
                rs.moveToInsertRow();
                rs.updateInt("ID", M);
                rs.updateString("ITEM", d);
                rs.updateString("PROJECT", CFFView.title);
                rs.updateDouble("PERCENT", r.doubleValue());
                rs.insertRow();
                rs.moveToCurrentRow();
            }

        } catch (Exception e) {
            // A database error after deletion starts stops the import before the table is
            // refreshed; this project's rows can be left partly replaced.
            e.printStackTrace();
            Frame f = new Frame();
            new MsgBox(f, "Import failed: " + e.getMessage(), false);
            return;
        } finally {
            // Runs both on success and on the return from the catch, so the result set, statement
            // and connection are closed in either case.
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        Cell a1 = sheet.getCell(0, 0);
        Cell b1 = sheet.getCell(1, 0);
        Cell c1 = sheet.getCell(2, 0);

        if (c1.getContents().isEmpty()) {
            System.out.println("End2 Excel Reading");
        }
        // Reached only when every step above succeeded. It rebuilds the overheads table view from
        // the database.
        OverHeads.jScrollPane1.setViewportView(OverHeads.LTable2());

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
