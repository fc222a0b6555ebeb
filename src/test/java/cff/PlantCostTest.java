/*
 * Drives the plant rate window through its action methods on a fresh database, then checks three
 * things: the window's list, the ids and descriptions copied to the main view's plant list, and
 * the stored rows. The entry test covers add, insert above a selected row, edit and delete. It
 * checks that an edit renames and reprices the plant line of a project item. The import test
 * checks that a good sheet replaces PLANT1 and reprices the item, and that a refused sheet changes
 * neither. The export test reads the written workbook back with jxl. The helpers come from
 * LaborCostTest, and the window is built and disposed around each test.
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

/** The plant window, through its actions; the helpers are LaborCostTest's. */
public class PlantCostTest {

    /**
     * Window under test, created in setUp and disposed in tearDown; enter and the tests act on it.
     */
    PlantCost w;

    /** The list class starts as on a French system, where a rate would read "1 250,50". */
    @BeforeClass
    public static void frenchStart() throws Exception {
        // Runs once, before any window exists; the later expectations such as "1,200.00" hold the
        // list to comma grouping and a decimal point despite this start.
        TestSupport.loadFrench("cff.PlantTable");
    }

    @Before
    public void setUp() throws Exception {
        // An emptied database per test, so ids in the expectations start at 1.
        TestSupport.freshDatabase();
        edt(() -> {
            w = new PlantCost();
            w.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        edt(() -> w.dispose());
    }

    /**
     * Fills description and rate and saves in one edt call; the preceding newItem, InserItem or
     * editItem decides what the save does.
     */
    void enter(String des, String rate) throws Exception {
        edt(() -> {
            field(w, "Des").setText(des);
            field(w, "Rate").setText(rate);
            w.SaveItem();
        });
    }

    /** Item Trench, 20 m3, costed with 4 h of the plant named at rate 300 (60 a m3). */
    static void trenchCostedWith(String plant) throws Exception {
        // Row 1 is the item's header line with an empty cost id; row 2 is the plant line, whose 4
        // h x 300 / 20 m3 = 60 is the PRATE both rows carry.
        String ins = "INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, 'Villa', 'Trench', 'm3', 20, ?, ?, ?, ?, 60)";
        TestSupport.sql(ins, 1, "", "", 0.0, 0.0);
        TestSupport.sql(ins, 2, "P", plant, 4.0, 300.0);
    }

    @Test
    public void addInsertEditAndDeleteEntriesAndAnEditReachesTheProjectPrices() throws Exception {
        trenchCostedWith("Excavator");
        edt(() -> w.newItem());
        enter("Excavator", "300");
        edt(() -> w.newItem());
        // A rate typed with comma grouping, "1,200", is stored as 1,200 and shown "1,200.00".
        enter("Crane", "1,200");
        // With Crane (row 1) selected, InserItem puts the next save before it: Mixer takes id 2
        // and Crane moves to 3.
        select(PlantCost.jScrollPane1, 1);
        edt(() -> w.InserItem());
        enter("Mixer", "40");
        assertEquals(Arrays.asList("1|Excavator|300.00", "2|Mixer|40.00", "3|Crane|1,200.00"), shown(PlantCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Excavator", "2|Mixer", "3|Crane"), shown(CFFView.jScrollPane3));

        select(PlantCost.jScrollPane1, 0);
        // editItem loads the selected row into the fields; the rate comes back as "300", without
        // decimals.
        edt(() -> w.editItem());
        assertEquals("Excavator", field(w, "Des").getText());
        assertEquals("300", field(w, "Rate").getText());
        // Both the name and the rate change: the new rate reaches PRATE, and the new name reaches
        // the CD of the plant line.
        enter("Big excavator", "320");
        // 60 + 4 x (320 - 300) / 20 on both rows of Trench
        assertEquals(Arrays.asList(64.0, 64.0), rates("Trench"));
        assertEquals("Big excavator", TestSupport.rows("SELECT CD FROM MYPROJECTS WHERE P = 2").get(0)[0]);

        // Row 1 is Mixer; answer(true) pre-answers the delete confirmation with yes.
        select(PlantCost.jScrollPane1, 1);
        TestSupport.answer(true);
        edt(() -> w.deleteItem());
        assertEquals(Arrays.asList("1|Big excavator|320.00", "2|Crane|1,200.00"), shown(PlantCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Big excavator", "2|Crane"), shown(CFFView.jScrollPane3));
        // PlantTable.Pid reads 0 after the delete, and no message was shown during the whole
        // sequence.
        assertEquals(0, PlantTable.Pid);
        assertTrue(TestSupport.messages().isEmpty());
    }

    @Test
    public void importReplacesTheListsRepricesTheItemsAndAMalformedSheetChangesNothing() throws Exception {
        // An existing Excavator at 300, plus an item costed with it at 60 a m3.
        TestSupport.sql("INSERT INTO PLANT1 (PID, PDS, PRENT) VALUES (?, ?, ?)", 1, "Excavator", 300.0);
        trenchCostedWith("Excavator");
        File good = workbook("plant-in.xls", new String[][] {{"ID", "Description", "Cost/Hour"}, {"1", "Excavator", "310"}, {"2", "Crane", "1250.5"}});
        TestSupport.choose(good);
        // The sheet raises Excavator to 310, so Trench becomes 60 + 4 x (310 - 300) / 20 = 62.
        edt(() -> w.Import());
        chooserGone();
        assertEquals(Arrays.asList("1|Excavator|310.00", "2|Crane|1,250.50"), shown(PlantCost.jScrollPane1));
        assertEquals(Arrays.asList("1|Excavator", "2|Crane"), shown(CFFView.jScrollPane3));
        assertEquals(Arrays.asList(62.0, 62.0), rates("Trench"));

        // "abc" is in the Cost/Hour column of the third sheet row, which the message names as C3.
        File bad = workbook("plant-bad.xls", new String[][] {{"ID", "Description", "Cost/Hour"}, {"1", "Excavator", "300"}, {"2", "Crane", "abc"}});
        TestSupport.choose(bad);
        edt(() -> w.Import());
        chooserGone();
        assertEquals(Arrays.asList("Invalid Number at Cell C3. Refer to Help for Proper formatting of Excel source files"),
                TestSupport.messages());
        // Still the two rows of the good import.
        assertEquals(2, TestSupport.rows("SELECT * FROM PLANT1").size());

        // a description longer than the 1,000 characters PLANT1 keeps: the database refuses the sheet
        File tooLong = workbook("plant-long.xls", new String[][] {{"ID", "Description", "Cost/Hour"}, {"1", "Excavator", "330"}, {"2", "x".repeat(1001), "40"}});
        TestSupport.choose(tooLong);
        edt(() -> w.Import());
        chooserGone();
        assertEquals(Arrays.asList(REFUSED), TestSupport.messages());
        assertEquals(2, TestSupport.rows("SELECT * FROM PLANT1").size());
        // The refused sheet also left Trench at 62: the 330 in its first row was not applied.
        assertEquals(Arrays.asList(62.0, 62.0), rates("Trench"));

        // rates kept as numbers, shown "1,250.50" as Excel users often format them
        TestSupport.choose(workbook("plant-numbers.xls", new String[][] {{"ID", "Description", "Cost/Hour"}, {"1", "Crane", "1250.5"}}, 2));
        edt(() -> w.Import());
        chooserGone();
        // The one-row sheet replaces the whole list.
        assertEquals(Arrays.asList("1|Crane|1,250.50"), shown(PlantCost.jScrollPane1));
    }

    @Test
    public void exportWritesTheListToTheChosenWorkbook() throws Exception {
        TestSupport.sql("INSERT INTO PLANT1 (PID, PDS, PRENT) VALUES (?, ?, ?)", 1, "Crane", 1250.5);
        // Deleting first means the file read back is the one Export writes.
        File out = new File("plant-out.xls").getAbsoluteFile();
        out.delete();
        TestSupport.choose(out);
        edt(() -> w.Export());
        Sheet s = Workbook.getWorkbook(out).getSheet(0);
        // Sheet row 0 is the header and row 1 the single plant.
        assertEquals(2, s.getRows());
        assertEquals("1", s.getCell(0, 1).getContents());
        assertEquals("Crane", s.getCell(1, 1).getContents());
        // The rate comes back as a number cell of exactly 1,250.5.
        assertEquals(1250.5, ((jxl.NumberCell) s.getCell(2, 1)).getValue(), 0);
    }
}
