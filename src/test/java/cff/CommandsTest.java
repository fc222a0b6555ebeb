/*
 * Exercises the program's command classes, each of which does its work when constructed, against a
 * database that TestSupport resets before every test. Effects are checked by reading tables back
 * as text through the table helper. Seeding commands fill the rate and project tables with sample
 * rows, and clearing commands empty or prune them. Lookup and table-building classes are checked
 * against rows each test inserts itself. Several commands read static fields such as CFFView.title
 * and BOQ2.item, so tests set those before calling them, and the last test writes three
 * spreadsheets and reads them back with jxl.
 */
package cff;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import javax.swing.JTable;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;

public class CommandsTest {

    /**
     * Resetting before each test keeps rows inserted by one test out of every other.
     */
    @Before
    public void fresh() throws Exception {
        TestSupport.freshDatabase();
    }

    /** The rows of a query, one "a b c" string per row. */
    static String table(String sql, Object... values) throws Exception {
        StringBuilder s = new StringBuilder();
        for (Object[] row : TestSupport.rows(sql, values)) {
            for (Object o : row)
                s.append(o).append(' ');
            // Each cell is followed by a space, and the row's final space is then overwritten with
            // a semicolon. Rows (1, 'A') and (2, 'B') give "1 A;2 B;", no rows give "", and an
            // empty cell leaves a double space, as in "1  0.0;".
            s.setCharAt(s.length() - 1, ';');
        }
        return s.toString();
    }

    @Test
    public void rateSeedsAddThreeZeroRowsAndTheClearsEmptyMaterialsAndPlant() throws Exception {
        // The expected strings show each seed adding three rows, every one with a rate of 0.0.
        new Labor1Temp();
        new Plant1Temp();
        new Material1Temp();
        assertEquals("1 Carpenter 0.0;2 Steel Fixer 0.0;3 J.C.P operator 0.0;", table("SELECT * FROM LABOR2"));
        assertEquals("1 Excavator 0.0;2 Concrete Mixer 0.0;3 Loader 0.0;", table("SELECT * FROM PLANT1"));
        assertEquals("1 Cement bag 0.0;2 Steel Reinfoceent bars ton 0.0;3 insulation M2 0.0;",
                table("SELECT * FROM MATERIAL1"));
        // After each clearing command the table has no rows left, which table reports as the empty
        // string.
        new clearMaterials();
        assertEquals("", table("SELECT * FROM MATERIAL1"));
        new clearPantTemp();
        assertEquals("", table("SELECT * FROM PLANT1"));
    }

    @Test
    public void sampleProjectsAreListedAndClearProjectsEmptiesThem() throws Exception {
        // Row 7 is inserted first; after InitialProj only rows 1 and 2 remain, so the seed
        // replaces whatever the table held.
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE) VALUES (7, 'Old')");
        new InitialProj();
        assertEquals("1 Example 1;2 Example 2;", table("SELECT P, PTITLE FROM MYPROJECTS"));
        new PTemp1();
        assertEquals("1 Example 1 Excavation L Excavation crew;5 Example 1 Concrete Casting M concrete;"
                + "10 Example2 Concrete Casting M concrete;",
                table("SELECT P, PTITLE, ITEM, COSTID, CD FROM MYPROJECTS WHERE ITEM <> '' AND P IN (1, 5, 10)"));
        // The check above samples rows 1, 5 and 10, and PTemp1 leaves twelve rows in all.
        assertEquals(12, TestSupport.rows("SELECT * FROM MYPROJECTS").size());
        new newListing();
        // newListing appends one row numbered after the twelve, with project title "Example 1".
        assertEquals("13 Example 1 cccc cc L  ;", table("SELECT P, PTITLE, ITEM, PUNIT, COSTID, CD FROM MYPROJECTS WHERE P = 13"));
        new ListProjects();
        // Thirteen rows reduce to three titles here, each listed once.
        assertEquals(Arrays.asList("Example 1", "Example 2", "Example2"), ListProjects.v);
        new clearProjects();
        assertEquals("", table("SELECT * FROM MYPROJECTS"));
    }

    @Test
    public void currentProjectIsTheOneBoqRowThatBoq3ShowsAndTitlesAreNumbered() throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, CD, PRATE) VALUES "
                + "(1, 'A', 'Dig', 'm3', 10, 'Crew', 2.5), (2, 'A', 'Dig', 'm3', 10, 'Digger', 2.5), "
                + "(3, 'B', 'Pour', 'm3', 4, 'Crew', 1)");
        // Running CurrentP twice leaves BOQ with only the last title, as a single row numbered 1.
        new CurrentP("B");
        new CurrentP("A");
        assertEquals("1 A;", table("SELECT * FROM BOQ"));
        // Item Dig has two cost rows under title A but shows as one line, with cells padded by two
        // leading spaces. Column 5 holds 25.0, which is quantity 10 times rate 2.5.
        JTable t = BOQ3.LTableJ();
        assertEquals(1, t.getRowCount());
        assertEquals("  Dig", t.getValueAt(0, 1));
        assertEquals("  25.0", t.getValueAt(0, 5));
        // Titles are numbered from 1 in the order they are added.
        new AddTitle("A");
        new AddTitle("B");
        assertEquals("1 A;2 B;", table("SELECT * FROM TITLES"));
    }

    @Test
    public void clearMarkupAndClearSubsDropTheirSampleProjectAndRenumber() throws Exception {
        TestSupport.sql("INSERT INTO MARKUP (ID, ITEM, PROJECT, PERCENT) VALUES "
                + "(1, 'a', 'Example 2', 5), (2, 'b', 'Example 1', 3), (3, 'c', 'Example 2', 2), (4, 'd', 'X', 1)");
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (1, 's', 'Example 1'), (2, 't', 'Example 2'), "
                + "(3, 'u', 'Example 1'), (4, 'v', 'X')");
        // clearMarkup drops the rows of "Example 2" (IDs 1 and 3) and renumbers the survivors, so
        // b and d become 1 and 2. clearSubs does the same for "Example 1".
        new clearMarkup();
        assertEquals("1 b Example 1;2 d X;", table("SELECT ID, ITEM, PROJECT FROM MARKUP"));
        new clearSubs();
        assertEquals("1 t Example 2;2 v X;", table("SELECT ID, SUBCON, PROJECT FROM SUBC"));
    }

    @Test
    public void clearVistaResetsTheLicenceRowAndUpdateStatusMarksItRegistered() throws Exception {
        // VISTA holds a single row afterwards, with status "No" and the given name.
        new clearVista("Ann");
        assertEquals("1  " + new java.sql.Date(1234140000000L) + " No Ann ;", table("SELECT * FROM VISTA"));
        // UpdateStatus sets the status to "Yes" and replaces the stored name; CheckStatus then
        // reports it through its static field.
        new UpdateStatus("Bob");
        assertEquals("Yes Bob;", table("SELECT STATUS, LSNAME FROM VISTA"));
        new CheckStatus();
        assertTrue(CheckStatus.status);
    }

    @Test
    public void filterAndSubDel2DeleteAndRenumberAndPropagateCarriesANewRateToEveryLineOfItsItems()
            throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, QTY, CD, CQ, CR, PRATE) VALUES "
                + "(1, 'T', '', 0, '', 0, 0, 0), (2, 'T', 'Dig', 10, 'Digger', 2, 5, 1), (3, 'T', 'Dig', 10, 'Crew', 1, 3, 1), "
                + "(4, 'T', 'Pour', 4, 'Crew', 1, 5, 0), (5, 'T', 'Pour', 4, 'Digger', 1, 5, 0), (6, 'T', 'Cut', 4, 'Saw', 1, 5, 0)");
        // For each item with a Digger line, the new PRATE is the old PRATE plus CQ x (15 - CR) /
        // QTY, written to every row of that item. Dig gives 1 + 2 x 10 / 10 = 3.0, Pour gives 0 +
        // 1 x 10 / 4 = 2.5, and Cut and the title row keep their rates.
        new PropagateXL("Digger", 15);
        assertEquals("1  0.0;2 Dig 3.0;3 Dig 3.0;4 Pour 2.5;5 Pour 2.5;6 Cut 0.0;",
                table("SELECT P, ITEM, PRATE FROM MYPROJECTS"));
        // dbFilter deletes the Crew rows (P 3 and 4) and renumbers the remaining rows 1, 2, 5 and
        // 6 as 1 to 4.
        new dbFilter("Crew");
        assertEquals("1 ;2 Digger;3 Digger;4 Saw;", table("SELECT P, CD FROM MYPROJECTS"));

        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (1, 's', 'T'), (2, 's', 'U'), (3, 't', 'T')");
        // SubDel2 takes the project from CFFView.title. It removes subcontractor s only from
        // project T, leaves its row for U, and renumbers IDs from 1.
        CFFView.title = "T";
        new SubDel2("s");
        assertEquals("1 s U;2 t T;", table("SELECT ID, SUBCON, PROJECT FROM SUBC"));
    }

    @Test
    public void lookupsAndTablesReadTheirRows() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (1, 'Mason', 12.5)");
        TestSupport.sql("INSERT INTO MATERIAL1 (MID, MDES, UNIT, MRATE) VALUES (1, 'Cement', 'bag', 9)");
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, QTY, CD, CQ, PRATE) VALUES "
                + "(1, 'T', 'Dig', 10, 'Acme', 1, 2.5), (2, 'T', 'Wall', 4, 'Acme', 1, 10), (3, 'T', 'Dig', 10, 'Mason', 3, 2.5)");
        TestSupport.sql("INSERT INTO BOQTABLE (DESCRIPTION, UNIT, QUANTITY, RATE, AMOUNT) VALUES ('Dig', 'm3', 10, 2.5, 25)");
        assertEquals(12.5, new GetRate().GetRate("L", "Mason"), 0);
        assertEquals("bag", new GetUnit().GetUnit("M", "Cement"));
        // a cost type without a table of its own finds nothing
        assertEquals(0, new GetRate().GetRate("", "Mason"), 0);
        assertEquals("", new GetUnit().GetUnit("L", "Mason"));
        // The two Acme rows of project T give 10 x 2.5 + 4 x 10 = 65.
        assertEquals(65, new GetSubContract().GetSubContract("T", "Acme"), 0);
        assertEquals("Three", numbering.Numbering(3));

        CFFView.title = "T";
        BOQ2.item = "Dig";
        // With a title and an item set, a subcontract lookup returns 0 and adds a SUBC row for
        // Acme on item Dig with rate 0.
        assertEquals(0, new GetRate().GetRate("S", "Acme"), 0);
        assertEquals("1 Acme Dig 0.0 T;", table("SELECT ID, SUBCON, SDS, SRATE, PROJECT FROM SUBC"));

        // LTable5 lists both cost rows of Dig in table order, Acme first and Mason second.
        JTable ce = CostElements.LTable5("T", "Dig");
        assertEquals(2, ce.getRowCount());
        assertEquals("  Mason", ce.getValueAt(1, 1));
        JTable boq = BOQ.LTable5();
        assertEquals("  Dig", boq.getValueAt(0, 1));
        assertEquals(2, BOQ.lastNo);
    }

    @Test
    public void resourceExportsWriteEachLineAndTheTotal() throws Exception {
        // The second row is a total line with only an amount. The grouped texts "1,200.5" and "2
        // 401" must come back as the numbers 1200.5 and 2401.
        String[] cols = {"ID", "Name", "Qty", "Rate", "Amount"};
        JTable t = new JTable(new Object[][] {{"1", "Mason", "1,200.5", "2", "2 401"}, {"", "", "", "", "2,401.00"}}, cols);
        File[] out = {new File("lab.xls"), new File("plant.xls"), new File("mat.xls")};
        new WriteXLab(t, out[0].getPath());
        new WriteXPlant(t, out[1].getPath());
        new WriteXMat(t, out[2].getPath());
        String[] heads = {"Labor", "Plant", "Material"};
        // The three writers lay out cells alike and differ only in the heading in cell (1, 0);
        // each writes its total row labelled "Total".
        for (int i = 0; i < 3; i++) {
            Workbook w = Workbook.getWorkbook(out[i]);
            Sheet s = w.getSheet(0);
            assertEquals(heads[i], s.getCell(1, 0).getContents());
            assertEquals("Mason", s.getCell(1, 1).getContents());
            assertEquals(1200.5, ((jxl.NumberCell) s.getCell(2, 1)).getValue(), 0);
            assertEquals(2401, ((jxl.NumberCell) s.getCell(4, 1)).getValue(), 0);
            assertEquals("Total", s.getCell(1, 2).getContents());
            assertEquals(2401, ((jxl.NumberCell) s.getCell(4, 2)).getValue(), 0);
            w.close();
        }
    }
}
