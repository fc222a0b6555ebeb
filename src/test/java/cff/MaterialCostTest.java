/*
 * Drives the material price window through its action methods on a fresh database, then checks
 * three things: the window's list, the copy of ids and descriptions in the main view's material
 * list, and the stored rows. The entry test types into the fields and calls SaveItem after
 * newItem, InserItem or editItem. It covers adding, inserting above a selected row, editing and
 * deleting, and checks that an edit reprices a project item costed with that material. The import
 * test feeds workbooks through the chooser stub and checks that a refused sheet leaves MATERIAL1
 * as it was. The export test reads the written workbook back with jxl.
 */
package cff;

import static cff.LaborCostTest.*;
import static cff.TestSupport.edt;
import static cff.TestSupport.chooserGone;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The material window, through its actions; the helpers are LaborCostTest's. */
public class MaterialCostTest {

    /**
     * Window under test, built in setUp and disposed in tearDown; enter and every test act on it.
     */
    MaterialCost w;

    /** The list class starts as on a French system, where a price would read "7 500,00". */
    @BeforeClass
    public static void frenchStart() throws Exception {
        // Runs once for the class, before any window exists; the later expectations such as
        // "7,500.00" hold the list to comma grouping and a decimal point despite this start.
        TestSupport.loadFrench("cff.MaterialTable");
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from an emptied database, so the ids asserted below begin at 1.
        TestSupport.freshDatabase();
        edt(() -> {
            w = new MaterialCost();
            w.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        edt(() -> w.dispose());
    }

    /**
     * Fills description, unit and price and saves in a single edt call; whether the save adds,
     * inserts or updates is set by the newItem, InserItem or editItem call made before it.
     */
    void enter(String des, String unit, String price) throws Exception {
        edt(() -> {
            field(w, "Des").setText(des);
            field(w, "Unit").setText(unit);
            field(w, "Rate").setText(price);
            w.SaveItem();
        });
    }

    @Test
    public void addInsertEditAndDeleteEntriesAndAnEntryNeedsItsUnitAndAnEditReachesTheProjectPrices() throws Exception {
        // Slab, 10 m3, costed with 2 bags of Cement at 7,500 (1,500 a m3)
        String ins = "INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, 'Villa', 'Slab', 'm3', 10, ?, ?, ?, ?, 1500)";
        // Row 1 is the item's header line, with an empty cost id and zero quantity and rate. Row 2
        // is the material line: 2 bags x 7,500 / 10 m3 = 1,500 a m3, the PRATE both rows carry.
        TestSupport.sql(ins, 1, "", "", 0.0, 0.0);
        TestSupport.sql(ins, 2, "M", "Cement", 2.0, 7500.0);
        edt(() -> w.newItem());
        // An empty unit is refused with the French message and nothing is stored, which is why the
        // ids below still start at 1.
        enter("Cement", "", "7500");
        assertEquals(Arrays.asList("Pas de données à sauvegarder. Assurez-vous que tous les champs sont remplis."), TestSupport.messages());
        // A price typed with comma grouping, "7,500", is accepted and shown later as "7,500.00".
        enter("Cement", "bag", "7,500");
        edt(() -> w.newItem());
        enter("Sand", "m3", "12");
        // With Sand (row 1) selected, InserItem makes the next save go in before it: Steel takes
        // id 2 and Sand moves to 3.
        select(MaterialCost.jScrollPane1, 1);
        edt(() -> w.InserItem());
        enter("Steel", "ton", "900");
        assertEquals(Arrays.asList("1|Cement|bag|7,500.00", "2|Steel|ton|900.00", "3|Sand|m3|12.00"), shown(MaterialCost.jScrollPane1));
        // The main view's material list follows the same ids and order as the window's list.
        assertEquals(Arrays.asList("1|Cement", "2|Steel", "3|Sand"), shown(CFFView.jScrollPane4));

        select(MaterialCost.jScrollPane1, 0);
        // editItem loads the selected row back into the fields; the stored 7,500 comes back as
        // "7,500", without the decimals of the list.
        edt(() -> w.editItem());
        assertEquals("bag", field(w, "Unit").getText());
        assertEquals("7,500", field(w, "Rate").getText());
        // The save reprices Cement from 7,500 to 8,000, a rise of 500 a bag, which reaches the
        // Slab rows below.
        enter("Cement CPJ", "bag", "8000");
        // 1,500 + 2 x 500 / 10 on both rows of Slab
        assertEquals(Arrays.asList(1600.0, 1600.0), rates("Slab"));

        // Row 2 is Sand; answer(true) pre-answers the delete confirmation with yes.
        select(MaterialCost.jScrollPane1, 2);
        TestSupport.answer(true);
        edt(() -> w.deleteItem());
        assertEquals(Arrays.asList("1|Cement CPJ|bag|8,000.00", "2|Steel|ton|900.00"), shown(MaterialCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Cement CPJ", "2|Steel"), shown(CFFView.jScrollPane4));
        // After the delete, MaterialTable.Mid reads 0.
        assertEquals(0, MaterialTable.Mid);
    }

    @Test
    public void importReplacesTheListsAndAMalformedSheetChangesNothing() throws Exception {
        // A single old Sand row, which the import is expected to replace.
        TestSupport.sql("INSERT INTO MATERIAL1 (MID, MDES, UNIT, MRATE) VALUES (?, ?, ?, ?)", 1, "Sand", "m3", 10.0);
        // Header row, then two entries with their prices given as text cells.
        File good = workbook("material-in.xls", new String[][] {{"ID", "Description", "Unit", "Price"}, {"1", "Cement", "bag", "7500"}, {"2", "Sand", "m3", "12.5"}});
        TestSupport.choose(good);
        // Import takes the file set by choose; chooserGone then checks that the file dialog
        // closed.
        edt(() -> w.Import());
        chooserGone();
        assertEquals(Arrays.asList("1|Cement|bag|7,500.00", "2|Sand|m3|12.50"), shown(MaterialCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Cement", "2|Sand"), shown(CFFView.jScrollPane4));

        // "abc" sits in the Price column of the third sheet row, so the message names cell D3
        // (fourth column, third row, counting from 1).
        File bad = workbook("material-bad.xls", new String[][] {{"ID", "Description", "Unit", "Price"}, {"1", "Cement", "bag", "7500"}, {"2", "Sand", "m3", "abc"}});
        TestSupport.choose(bad);
        edt(() -> w.Import());
        chooserGone();
        assertEquals(Arrays.asList("Invalid Number at Cell D3. Refer to Help for Proper formatting of Excel source files"),
                TestSupport.messages());
        // Still the two rows of the good import: the refused sheet replaced nothing.
        assertEquals(2, TestSupport.rows("SELECT * FROM MATERIAL1").size());

        // a description longer than the 1,000 characters MATERIAL1 keeps: the database refuses the sheet
        File tooLong = workbook("material-long.xls", new String[][] {{"ID", "Description", "Unit", "Price"}, {"1", "Cement", "bag", "8000"}, {"2", "x".repeat(1001), "m3", "12"}});
        // The 1,001-character description is one past the 1,000 the column keeps.
        TestSupport.choose(tooLong);
        edt(() -> w.Import());
        chooserGone();
        assertEquals(Arrays.asList(REFUSED), TestSupport.messages());
        // The refused sheet leaves the two earlier rows in place.
        assertEquals(2, TestSupport.rows("SELECT * FROM MATERIAL1").size());

        // prices kept as numbers, shown "7,500.00" as Excel users often format them
        TestSupport.choose(workbook("material-numbers.xls", new String[][] {{"ID", "Description", "Unit", "Price"}, {"1", "Cement", "bag", "7500"}}, 3));
        // The trailing 3 is the zero-based Price column, which the comment above says is written
        // as numbers rather than text.
        edt(() -> w.Import());
        chooserGone();
        // The one-row sheet replaces the whole list.
        assertEquals(Arrays.asList("1|Cement|bag|7,500.00"), shown(MaterialCost.jScrollPane1));
    }

    @Test
    public void exportWritesTheListToTheChosenWorkbook() throws Exception {
        TestSupport.sql("INSERT INTO MATERIAL1 (MID, MDES, UNIT, MRATE) VALUES (?, ?, ?, ?)", 1, "Cement", "bag", 7500.0);
        // Deleting first means the workbook read back below can only be the one Export writes.
        File out = new File("material-out.xls").getAbsoluteFile();
        out.delete();
        TestSupport.choose(out);
        edt(() -> w.Export());
        // Sheet row 0 is the header and row 1 the single entry, so two rows in all.
        Sheet s = Workbook.getWorkbook(out).getSheet(0);
        assertEquals(2, s.getRows());
        assertEquals("Cement", s.getCell(1, 1).getContents());
        assertEquals("bag", s.getCell(2, 1).getContents());
        // The price comes back as a number cell of exactly 7,500, not as formatted text.
        assertEquals(7500.0, ((jxl.NumberCell) s.getCell(3, 1)).getValue(), 0);
    }
}
