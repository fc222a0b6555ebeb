/*
 * Checks the markup window OverHeads and its sheet reader ReadOver against MARKUP, with Ecole as
 * the current project and a Pont row that must survive every import. The sheet helper writes small
 * .xls files with jxl. The first test imports one through the window, checks OH2, the contract
 * price and the table, then exports and feeds the export back to ReadOver. The second test feeds
 * malformed sheets straight to ReadOver and checks the messages and that Ecole's old row stays.
 */
package cff;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Before;
import org.junit.Test;

public class OverHeadsTest {

    /** An .xls in the working folder; numbers become number cells, null leaves a cell out. */
    static File sheet(String name, Object[]... rows) throws Exception {
        // The file sits in the working folder and is rewritten on each call with the same name.
        File f = new File(name).getAbsoluteFile();
        WritableWorkbook wb = Workbook.createWorkbook(f);
        WritableSheet s = wb.createSheet("First Sheet", 0);
        // Row index r is the sheet row and c the column. Number values become numeric cells, other
        // non-null values become text labels via toString, and null leaves the cell empty.
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < rows[r].length; c++)
                if (rows[r][c] instanceof Number)
                    s.addCell(new jxl.write.Number(c, r, ((Number) rows[r][c]).doubleValue()));
                else if (rows[r][c] != null)
                    s.addCell(new Label(c, r, rows[r][c].toString()));
        // The workbook is written and closed before the file is returned, so readers see the
        // finished file.
        wb.write();
        wb.close();
        return f;
    }

    @Before
    public void project() throws Exception {
        TestSupport.freshDatabase();
        // The title picks the project whose markup rows the window edits: Ecole's 50% row is the
        // one to replace, and Pont's 7% row is the one to keep.
        CFFView.title = "Ecole";
        TestSupport.sql("INSERT INTO MARKUP (ID, ITEM, PROJECT, PERCENT) VALUES (?, ?, ?, ?)", 1, "Ancien", "Ecole", 50.0);
        TestSupport.sql("INSERT INTO MARKUP (ID, ITEM, PROJECT, PERCENT) VALUES (?, ?, ?, ?)", 2, "Autre", "Pont", 7.0);
    }

    @Test
    public void anImportedMarkupSheetSetsOH2AndTheContractPriceAndItsExportReadsBack() throws Exception {
        // Base price for the contract: markups of 10% + 5% = 15% give 1,000 x 1.15 = 1,150.00 in
        // TCont.
        CFFView.jobc = 1000;
        OverHeads w = new OverHeads();
        TestSupport.edt(() -> w.setVisible(true));
        // The percent is given once as text with a sign ("10%") and once as a plain number (5);
        // both are read as percents.
        TestSupport.choose(sheet("markup.xls", new Object[] {"ID", "Description", "Pourcentage"},
                new Object[] {1, "Frais généraux", "10%"}, new Object[] {2, "Bénéfice", 5}));
        TestSupport.edt(() -> w.Import());
        TestSupport.chooserGone();
        assertEquals(15.0, OverHeads.OH2, 1e-9);
        assertEquals("1,150.00", CFFView.TCont.getText());
        JTable t = (JTable) OverHeads.jScrollPane1.getViewport().getView();
        // Table cells are padded strings: the id has one leading space, the description two, and
        // the percent has two decimals with a sign.
        assertEquals(Arrays.asList(" 2", "  Bénéfice", "5.00%"), Arrays.asList(t.getValueAt(1, 0), t.getValueAt(1, 1), t.getValueAt(1, 2)));
        assertEquals("15.00%", t.getValueAt(2, 2));
        assertEquals(1, TestSupport.rows("SELECT * FROM MARKUP WHERE PROJECT = ?", "Pont").size());
        // Ids run 1 to 3 over the whole table, Pont's kept row included.
        assertEquals(Arrays.asList(1, 2, 3), SubConsTest.column("SELECT ID FROM MARKUP ORDER BY ID"));

        File out = new File("markup-out.xls").getAbsoluteFile();
        TestSupport.choose(out);
        TestSupport.edt(() -> w.Export());
        Sheet s = Workbook.getWorkbook(out).getSheet(0);
        assertEquals("Frais généraux", s.getCell(1, 1).getContents());
        // The export writes percents as fractions (5% as 0.05) and adds a Total row at sheet row 3
        // holding 0.15.
        assertEquals(0.05, ((NumberCell) s.getCell(2, 2)).getValue(), 1e-9);
        assertEquals("Total", s.getCell(1, 3).getContents());
        assertEquals(0.15, ((NumberCell) s.getCell(2, 3)).getValue(), 1e-9);
        // The export is a sheet the import takes back as it was.
        new ReadOver(out.getPath());
        // Reading the fractions back gives the same 15% and two Ecole rows, so nothing is doubled.
        assertEquals(15.0, OverHeads.OH2, 1e-9);
        assertEquals(2, TestSupport.rows("SELECT * FROM MARKUP WHERE PROJECT = ?", "Ecole").size());
    }

    @Test
    public void aMalformedMarkupSheetGivesTheCodesMessageAndKeepsTheRows() throws Exception {
        // "dix" in the percent column of the first entry is reported as cell C2, with the cell's
        // text quoted in the message.
        new ReadOver(sheet("bad.xls", new Object[] {"ID", "Description", "Pourcentage"},
                new Object[] {1, "Frais généraux", "dix"}, new Object[] {2, "Bénéfice", 5}).getPath());
        assertEquals(Arrays.asList("Invalid Number at Cell C2 dix . Refer to Help for Proper formatting of Excel source files"), TestSupport.messages());
        // A sheet without the percent column gets the general format message instead.
        new ReadOver(sheet("bad.xls", new Object[] {"ID", "Description"}, new Object[] {1, "Frais"}).getPath());
        assertEquals(Arrays.asList("File: is not properly formatted. Refere to Help for Proper formating of Excel source files"), TestSupport.messages());
        // Neither bad sheet touched Ecole's original 50% row.
        assertEquals(50.0, TestSupport.rows("SELECT PERCENT FROM MARKUP WHERE PROJECT = ?", "Ecole").get(0)[0]);
    }
}
