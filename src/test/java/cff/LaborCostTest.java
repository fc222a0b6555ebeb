/*
 * Drives the labour rate window on the Swing event thread and checks both the table it shows and
 * the database behind it. Entries are added, inserted, edited and deleted through its named text
 * fields, and the list is imported from and exported to Excel workbooks. A changed labour rate
 * must reach MYPROJECTS: each item using that line gets a new PRATE on all of its rows, and the
 * main window's total follows. Every test gets a fresh database and window and disposes the window
 * afterwards. Confirmations and file choices are answered ahead through TestSupport, which also
 * collects every message shown.
 */
package cff;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LaborCostTest {

    /**
     * Window under test, rebuilt for each test and disposed after it.
     */
    LaborCost w;

    /**
     * Message expected when the database refuses an imported sheet.
     */
    static final String REFUSED = "Import failed: the rates could not be saved. Refer to Help for Proper formatting of Excel source files";

    /** The list class starts as on a French system, where a rate would read "1 250,50". */
    @BeforeClass
    public static void frenchStart() throws Exception {
        // The checks below still expect rates shown with comma grouping and a decimal point, such
        // as "1,250.00".
        TestSupport.loadFrench("cff.LaborTable");
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        // The window is built and shown on the event thread, where Swing components are meant to
        // be created and changed.
        TestSupport.edt(() -> {
            w = new LaborCost();
            w.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.edt(() -> w.dispose());
    }

    /** The text field of that name in the window. */
    static JTextField field(Container c, String name) {
        // Searches nested containers depth first and returns the first text field with a matching
        // component name, or null when none matches.
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField && name.equals(k.getName()))
                return (JTextField) k;
            if (k instanceof Container) {
                JTextField f = field((Container) k, name);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    /** The rows a pane shows, each as its trimmed cells joined with "|". */
    static List<String> shown(JScrollPane pane) {
        // Assumes the pane's view is a JTable. A null cell shows as "null" through String.valueOf.
        JTable t = (JTable) pane.getViewport().getView();
        List<String> out = new ArrayList<String>();
        for (int r = 0; r < t.getRowCount(); r++) {
            String s = "";
            for (int c = 0; c < t.getColumnCount(); c++)
                s += (c > 0 ? "|" : "") + String.valueOf(t.getValueAt(r, c)).trim();
            out.add(s);
        }
        return out;
    }

    /** Selects a row of the table a pane shows, as a click does. */
    static void select(JScrollPane pane, int row) throws Exception {
        // A one-row interval selects exactly that row.
        TestSupport.edt(() -> ((JTable) pane.getViewport().getView()).setRowSelectionInterval(row, row));
    }

    void enter(String des, String rate) throws Exception {
        // Both fields are filled and saved in one event-thread task, so the save reads the new
        // text.
        TestSupport.edt(() -> {
            field(w, "Des").setText(des);
            field(w, "Rate").setText(rate);
            w.SaveItem();
        });
    }

    /**
     * Writes a one-sheet workbook whose rows are the given cells; below the header, the columns
     * listed in numbers (in rising order) hold number cells shown with thousands separators.
     */
    static File workbook(String name, String[][] cells, int... numbers) throws Exception {
        File f = new File(name).getAbsoluteFile();
        WritableWorkbook wb = Workbook.createWorkbook(f);
        WritableSheet s = wb.createSheet("First Sheet", 0);
        // Row 0 is always written as labels. Arrays.binarySearch needs the numbers sorted, and an
        // unsorted list could miss a column.
        for (int r = 0; r < cells.length; r++)
            for (int c = 0; c < cells[r].length; c++)
                if (r > 0 && Arrays.binarySearch(numbers, c) >= 0)
                    s.addCell(new jxl.write.Number(c, r, Double.parseDouble(cells[r][c]), new WritableCellFormat(NumberFormats.FORMAT3)));
                else
                    s.addCell(new Label(c, r, cells[r][c]));
        // Nothing reaches the file until write runs, and close finishes it.
        wb.write();
        wb.close();
        return f;
    }

    static void wallCostedWithMason() throws Exception {
        // Wall and Column each have a Mason line at CR 12 and a Cement line. Their CQ values for
        // Mason (5 and 2) and their quantities (10 and 5) drive the price checks below.
        String ins = "INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        TestSupport.sql(ins, 1, "Villa", "Wall", "m2", 10.0, "L", "Mason", 5.0, 12.0, 6.0);
        TestSupport.sql(ins, 2, "Villa", "Wall", "m2", 10.0, "M", "Cement", 2.0, 10.0, 6.0);
        TestSupport.sql(ins, 3, "Villa", "Column", "m2", 5.0, "L", "Mason", 2.0, 12.0, 6.8);
        TestSupport.sql(ins, 4, "Villa", "Column", "m2", 5.0, "M", "Cement", 1.0, 10.0, 6.8);
    }

    /** The PRATE of every row of an item. */
    static List<Double> rates(String item) throws Exception {
        List<Double> out = new ArrayList<Double>();
        for (Object[] r : TestSupport.rows("SELECT PRATE FROM MYPROJECTS WHERE ITEM = ? ORDER BY P", item))
            out.add(Math.round((Double) r[0] * 1000) / 1000.0);
        return out;
    }

    @Test
    public void addInsertEditAndDeleteEntriesAndAnEditReachesTheProjectPrices() throws Exception {
        wallCostedWithMason();
        TestSupport.edt(() -> w.newItem());
        enter("Mason", "12");
        TestSupport.edt(() -> w.newItem());
        enter("Carpenter", "1,250");
        // Inserting at the selected row 1 puts Steel fixer before Carpenter and renumbers
        // Carpenter as 3. The main window's list mirrors IDs and names.
        select(LaborCost.jScrollPane1, 1);
        TestSupport.edt(() -> w.InserItem());
        enter("Steel fixer", "9");
        assertEquals(Arrays.asList("1|Mason|12.00", "2|Steel fixer|9.00", "3|Carpenter|1,250.00"), shown(LaborCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Mason", "2|Steel fixer", "3|Carpenter"), shown(CFFView.jScrollPane1));

        select(LaborCost.jScrollPane1, 0);
        // Editing loads the selected row into the fields, and the rate reads "12" rather than the
        // table's "12.00".
        TestSupport.edt(() -> w.editItem());
        assertEquals("12", field(w, "Rate").getText());
        enter("Master mason", "14");
        assertEquals("1|Master mason|14.00", shown(LaborCost.jScrollPane1).get(0));
        // Wall: 6 + 5 x (14 - 12) / 10 on both of its rows; the cost line takes the new name and rate
        List<Object[]> wall = TestSupport.rows("SELECT CD, CR, PRATE FROM MYPROJECTS ORDER BY P");
        // The cost line takes the new name, and its CR becomes the new rate 14.
        assertArrayEquals(new Object[] {"Master mason", 14.0, 7.0}, wall.get(0));
        assertEquals(Arrays.asList(7.0, 7.0), rates("Wall"));
        // Column, the second item that uses Mason: 6.8 + 2 x 2 / 5
        assertEquals(Arrays.asList(7.6, 7.6), rates("Column"));

        select(LaborCost.jScrollPane1, 1);
        // Confirming the delete drops Steel fixer and renumbers Carpenter as 2. Lid is back to 0,
        // and the next new entry is numbered 3.
        TestSupport.answer(true);
        TestSupport.edt(() -> w.deleteItem());
        assertEquals(Arrays.asList("1|Master mason|14.00", "2|Carpenter|1,250.00"), shown(LaborCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Master mason", "2|Carpenter"), shown(CFFView.jScrollPane1));
        assertEquals(0, LaborTable.Lid);
        TestSupport.edt(() -> w.newItem());
        enter("Plumber", "8");
        assertEquals("3|Plumber|8.00", shown(LaborCost.jScrollPane1).get(2));
        // None of these steps showed a message.
        assertTrue(TestSupport.messages().isEmpty());
    }

    @Test
    public void withoutASelectionOrValidDataTheActionsOnlyShowTheirMessages() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (?, ?, ?)", 1, "Mason", 12.0);
        // With no row selected, cancel shows nothing, while edit, insert and delete each show
        // their own message, in that order.
        TestSupport.edt(() -> w.CancelItem());
        TestSupport.edt(() -> w.editItem());
        TestSupport.edt(() -> w.InserItem());
        TestSupport.edt(() -> w.deleteItem());
        assertEquals(Arrays.asList(
                "Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à modifier.",
                "Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne pour insérer une nouvelle.",
                "Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à supprimer."),
                TestSupport.messages());

        TestSupport.edt(() -> w.newItem());
        // A non-numeric rate and a blank description are each refused with one message.
        enter("Carpenter", "twelve");
        enter("", "12");
        assertEquals(2, TestSupport.messages().size());

        select(LaborCost.jScrollPane1, 0);
        // Answering no to the confirmation keeps the row.
        TestSupport.answer(false);
        TestSupport.edt(() -> w.deleteItem());
        assertEquals(Arrays.asList("1|Mason|12.00"), shown(LaborCost.jScrollPane1));
    }

    @Test
    public void importReplacesTheListAndReachesTheProjectPricesAndAMalformedSheetChangesNothing() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (?, ?, ?)", 1, "Mason", 12.0);
        wallCostedWithMason();
        CFFView.title = "Villa";
        File good = workbook("labour-in.xls", new String[][] {{"ID", "Description", "Rate"}, {"1", "Mason", "14"}, {"2", "Carpenter", "11.5"}});
        TestSupport.choose(good);
        // The chooser returns the preset file, and chooserGone checks it has closed. The import
        // replaces the list, raising Mason from 12 to 14, which gives Wall 6 + 5 x 2 / 10 = 7.
        TestSupport.edt(() -> w.Import());
        TestSupport.chooserGone();
        assertEquals(Arrays.asList("1|Mason|14.00", "2|Carpenter|11.50"), shown(LaborCost.jScrollPane1));
        assertEquals(2, ((JTable) CFFView.jScrollPane1.getViewport().getView()).getRowCount());
        assertEquals(Arrays.asList(7.0, 7.0), rates("Wall"));
        // the main window's total follows: 10 x 7 + 5 x 7.6
        assertEquals("108.00", CFFView.TCost.getText());

        File bad = workbook("labour-bad.xls", new String[][] {{"ID", "Description", "Rate"}, {"1", "Mason", "14"}, {"2", "Carpenter", "abc"}});
        TestSupport.choose(bad);
        TestSupport.edt(() -> w.Import());
        TestSupport.chooserGone();
        // The message names the bad cell, and LABOR2 still holds the two rows of the earlier
        // import.
        assertEquals(Arrays.asList("Invalid Number at Cell C3. Refer to Help for Proper formatting of Excel source files"),
                TestSupport.messages());
        assertEquals(2, TestSupport.rows("SELECT * FROM LABOR2").size());

        // a description longer than the 1,000 characters LABOR2 keeps: the database refuses the sheet
        File tooLong = workbook("labour-long.xls", new String[][] {{"ID", "Description", "Rate"}, {"1", "Mason", "16"}, {"2", "x".repeat(1001), "11"}});
        TestSupport.choose(tooLong);
        TestSupport.edt(() -> w.Import());
        TestSupport.chooserGone();
        assertEquals(Arrays.asList(REFUSED), TestSupport.messages());
        assertEquals(2, TestSupport.rows("SELECT * FROM LABOR2").size());
        // The project prices are also left as the good import set them.
        assertEquals(Arrays.asList(7.0, 7.0), rates("Wall"));

        // rates kept as numbers, shown "1,250.50" as Excel users often format them
        TestSupport.choose(workbook("labour-numbers.xls", new String[][] {{"ID", "Description", "Rate"}, {"1", "Mason", "1250.5"}}, 2));
        TestSupport.edt(() -> w.Import());
        TestSupport.chooserGone();
        assertEquals(Arrays.asList("1|Mason|1,250.50"), shown(LaborCost.jScrollPane1));
    }

    @Test
    public void exportWritesTheListToTheChosenWorkbook() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (?, ?, ?)", 1, "Mason", 1250.5);
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (?, ?, ?)", 2, "Carpenter", 11.0);
        File out = new File("labour-out.xls").getAbsoluteFile();
        // The old file is deleted first, so the checks read only this export.
        out.delete();
        TestSupport.choose(out);
        TestSupport.edt(() -> w.Export());
        Sheet s = Workbook.getWorkbook(out).getSheet(0);
        // The sheet holds a header row plus one row per entry, with rates as number cells.
        assertEquals(3, s.getRows());
        assertEquals("Mason", s.getCell(1, 1).getContents());
        assertEquals(1250.5, ((jxl.NumberCell) s.getCell(2, 1)).getValue(), 0);
        assertEquals("2", s.getCell(0, 2).getContents());
        assertEquals("Carpenter", s.getCell(1, 2).getContents());
    }
}
