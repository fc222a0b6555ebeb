/*
 * Exercises the subcontractor window SubCons and the sheet classes ReadSubs, ReadSubRates and
 * SubInsert against SUBC and MYPROJECTS, with Ecole as the current project and a Pont row, Autre,
 * that must survive. Each test starts from a fresh database holding an item Peinture of 10 m2
 * whose sublet line goes to Acme at 12, and an open window whose description field is found once.
 * Checks cover SUBC's names, ids and values, the project's sublet lines, and the names listed in
 * the main view's menu. The column helper is also used by OverHeadsTest.
 */
package cff;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;

public class SubConsTest {

    /**
     * Window under test, opened fresh in project().
     */
    SubCons w;
    /**
     * Description field of the window, typed into by save.
     */
    JTextField des;

    @Before
    public void project() throws Exception {
        TestSupport.freshDatabase();
        CFFView.title = "Ecole";
        // An item Peinture of 10 m2 whose sublet line goes to Acme at 12.
        item("Peinture", "", "", 12);
        item("Peinture", "S", "Acme", 12);
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (?, ?, ?)", 1, "Autre", "Pont");
        w = new SubCons();
        TestSupport.edt(() -> w.setVisible(true));
        // The first JTextField found in the window is taken as the description field.
        des = (JTextField) TestSupport.find(w, JTextField.class);
    }

    /**
     * Inserts one MYPROJECTS line with P 1, 10 m2, CQ 10, and both CR and PRATE set to the rate;
     * an empty cost id makes it the item's header line.
     */
    static void item(String item, String costId, String cd, double rate) throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1, "Ecole", item, "m2", 10.0, costId, cd, 10.0, rate, rate);
    }

    /**
     * Returns the first column of each result row, in the order the query gives them.
     */
    static List<Object> column(String sql, Object... values) throws Exception {
        List<Object> out = new ArrayList<Object>();
        for (Object[] r : TestSupport.rows(sql, values))
            out.add(r[0]);
        return out;
    }

    static List<String> packages() {
        List<String> out = new ArrayList<String>();
        // Skips the menu's first two components and returns the texts of the rest, in menu order,
        // each cast to JMenuItem.
        for (int i = 2; i < CFFView.testMenu2.getComponentCount(); i++)
            out.add(((javax.swing.JMenuItem) CFFView.testMenu2.getComponent(i)).getText());
        return out;
    }

    /**
     * Types the description and saves in one edt call; the action called before decides whether it
     * adds, inserts or renames.
     */
    void save(String text) throws Exception {
        TestSupport.edt(() -> {
            des.setText(text);
            w.SaveItem();
        });
    }

    @Test
    public void subcontractorsAreAddedRenamedInsertedAndDeletedWithTheirPackages() throws Exception {
        TestSupport.edt(() -> w.newItem());
        save("Acme");
        TestSupport.edt(() -> w.newItem());
        save("Béton SA");
        // Acme's amount in column 2 is the sublet line's 10 x 12 = 120.00.
        assertEquals("120.00", SubCons.Ltable1.getValueAt(0, 2));
        // Both new subcontractors appear in the main view's menu.
        assertEquals(Arrays.asList("Acme", "Béton SA"), packages());

        TestSupport.edt(() -> SubCons.Ltable1.setRowSelectionInterval(0, 0));
        TestSupport.edt(() -> w.editItem());
        assertEquals("Acme", des.getText());
        // Renaming Acme also renames the CD of the project's sublet line that pointed to it.
        save("Acme Peinture");
        assertEquals(Arrays.asList("Peinture"), column("SELECT ITEM FROM MYPROJECTS WHERE CD = ?", "Acme Peinture"));

        // Béton SA has a sublet rate, which stays Béton SA's after the insert before it.
        TestSupport.sql("UPDATE SUBC SET SDS = ?, SRATE = ? WHERE SUBCON = ?", "Charpente bois", 9.0, "Béton SA");
        TestSupport.edt(() -> SubCons.Ltable1.setRowSelectionInterval(1, 1));
        // With Béton SA (row 1) selected, the next save goes in before it.
        TestSupport.edt(() -> w.InserItem());
        save("Charpente");
        assertEquals(Arrays.asList("Acme Peinture", "Charpente", "Béton SA"), column("SELECT SUBCON FROM SUBC WHERE PROJECT = ?", "Ecole"));
        // The inserted Charpente starts at 0, and Béton SA's 9 stays on its own row.
        assertEquals(Arrays.asList(0.0, 0.0, 9.0), column("SELECT SRATE FROM SUBC WHERE PROJECT = ?", "Ecole"));
        assertEquals("Charpente bois", column("SELECT SDS FROM SUBC WHERE SUBCON = ?", "Béton SA").get(0));

        TestSupport.edt(() -> SubCons.Ltable1.setRowSelectionInterval(0, 0));
        TestSupport.answer(true);
        // Deleting the renamed Acme, with the confirmation pre-answered yes.
        TestSupport.edt(() -> w.deleteItem());
        // Pont's Autre is untouched, and the ids are renumbered 1 to 3 over the whole table.
        assertEquals(Arrays.asList("Autre", "Charpente", "Béton SA"), column("SELECT SUBCON FROM SUBC"));
        assertEquals(Arrays.asList(1, 2, 3), column("SELECT ID FROM SUBC"));
        // The deleted subcontractor's sublet lines go too, and it leaves the menu.
        assertEquals(0, TestSupport.rows("SELECT * FROM MYPROJECTS WHERE CD = ?", "Acme Peinture").size());
        assertEquals(Arrays.asList("Charpente", "Béton SA"), packages());
    }

    @Test
    public void aSecondDeleteAndAnInsertAtAGoneSubcontractorLeaveTheOtherRows() throws Exception {
        // Acme and Béton SA are added directly as ids 2 and 3, with an item Enduit sublet to Béton
        // SA at 8.
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (?, ?, ?)", 2, "Acme", "Ecole");
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (?, ?, ?)", 3, "Béton SA", "Ecole");
        item("Enduit", "", "", 8);
        item("Enduit", "S", "Béton SA", 8);
        TestSupport.edt(() -> w.CancelItem());
        TestSupport.edt(() -> SubCons.Ltable1.setRowSelectionInterval(0, 0));
        TestSupport.answer(true);
        // Deletes Acme, the first Ecole row.
        TestSupport.edt(() -> w.deleteItem());
        // The deleted Acme is no longer the selection.
        TestSupport.edt(() -> w.deleteItem());
        // The second delete finds no selection and shows the French no-row message instead of
        // deleting again.
        assertEquals(Arrays.asList("Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à supprimer."), TestSupport.messages());

        // Deleting Béton SA takes its own line only, not again the items of the Acme delete.
        TestSupport.edt(() -> SubCons.Ltable1.setRowSelectionInterval(0, 0));
        TestSupport.answer(true);
        // Béton SA is now row 0.
        TestSupport.edt(() -> w.deleteItem());
        // Only the header lines of Peinture and Enduit remain: the first delete took Acme's sublet
        // line, and this one took only Béton SA's.
        assertEquals(Arrays.asList("Peinture", "Enduit"), column("SELECT ITEM FROM MYPROJECTS"));

        // An insert at the gone Béton SA puts the new subcontractor last and moves no row.
        new SubInsert(1, "Charpente");
        // Index 1 was Béton SA's place; Charpente ends up after Autre, and Autre keeps its row.
        assertEquals(Arrays.asList("Autre", "Charpente"), column("SELECT SUBCON FROM SUBC"));
    }

    @Test
    public void aSheetOfSubcontractorsIsImportedAndTheListExported() throws Exception {
        // Ecole's old subcontractor is numbered before Pont's.
        TestSupport.sql("UPDATE SUBC SET ID = 2");
        // Vieux takes id 1 for Ecole, so Pont's Autre, now id 2, follows it.
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (?, ?, ?)", 1, "Vieux", "Ecole");
        // One value is text with comma grouping ("1,200") and the other is a number cell; both are
        // read as values.
        TestSupport.choose(OverHeadsTest.sheet("subs.xls", new Object[] {"ID", "Sous-traitant", "Valeur"},
                new Object[] {1, "Acme", "1,200"}, new Object[] {2, "Béton SA", 300}));
        TestSupport.edt(() -> w.Import());
        TestSupport.chooserGone();
        // The import replaces Vieux with the sheet's two names and keeps Autre, which now comes
        // first.
        assertEquals(Arrays.asList("Autre", "Acme", "Béton SA"), column("SELECT SUBCON FROM SUBC"));
        assertEquals(Arrays.asList(1200.0, 300.0), column("SELECT VAL FROM SUBC WHERE PROJECT = ?", "Ecole"));
        // Ids are renumbered 1 to 3 after the import.
        assertEquals(Arrays.asList(1, 2, 3), column("SELECT ID FROM SUBC ORDER BY ID"));
        // The import drops the project's sublet lines; Acme gets one back for the export's price.
        assertEquals(0, TestSupport.rows("SELECT * FROM MYPROJECTS WHERE COSTID = 'S'").size());
        // Restores an Acme sublet line of 10 x 12 so the export has a price to show.
        item("Peinture", "S", "Acme", 12);
        // The window's table has three rows: the two imported subcontractors and the total,
        // matching the Total at sheet row 3 of the export.
        assertEquals(3, ((JTable) SubCons.jScrollPane1.getViewport().getView()).getRowCount());

        File out = new File("subs-out.xls").getAbsoluteFile();
        TestSupport.choose(out);
        TestSupport.edt(() -> w.Export());
        Sheet s = Workbook.getWorkbook(out).getSheet(0);
        assertEquals(Arrays.asList("1", "Acme", "Béton SA", "Total"), Arrays.asList(s.getCell(0, 1).getContents(),
                s.getCell(1, 1).getContents(), s.getCell(1, 2).getContents(), s.getCell(1, 3).getContents()));
        // Acme's exported price is the restored line's 10 x 12 = 120.
        assertEquals(120.0, ((NumberCell) s.getCell(2, 1)).getValue(), 1e-9);
    }

    @Test
    public void subcontractRatesSetTheSubletItemsPrice() throws Exception {
        // An Enduit header at 0 with no sublet line, which the rates sheet must leave at 0.
        item("Enduit", "", "", 0);
        // The null cells stay empty; the Total row carries amount 0 in the sixth column.
        new ReadSubRates(OverHeadsTest.sheet("rates.xls", new Object[] {"ID", "Description", "Unit", "Quantity", "Rate", "Amount"},
                new Object[] {1, "Peinture", "m2", 10, 12.5, null}, new Object[] {null, "Total", null, null, null, 0}).getPath());
        // Both Peinture lines, header and sublet, take the sheet's 12.5.
        assertEquals(Arrays.asList(12.5, 12.5), column("SELECT PRATE FROM MYPROJECTS WHERE ITEM = ?", "Peinture"));
        assertEquals(12.5, column("SELECT CR FROM MYPROJECTS WHERE CD = ?", "Acme").get(0));
        assertEquals(0.0, column("SELECT PRATE FROM MYPROJECTS WHERE ITEM = ?", "Enduit").get(0));
        JTable boq = (JTable) CFFView.jScrollPane2.getViewport().getView();
        // The main view's bill of quantities shows rate 12.50 and amount 10 x 12.5 = 125.00 in
        // columns 4 and 5.
        assertEquals(Arrays.asList("  12.50", "  125.00"), Arrays.asList(boq.getValueAt(0, 4), boq.getValueAt(0, 5)));
        // quantity and rate kept as numbers, shown "1,250.50" as Excel users often format them
        new ReadSubRates(LaborCostTest.workbook("rates2.xls", new String[][] {{"ID", "Description", "Unit", "Quantity", "Rate"},
                {"1", "Peinture", "m2", "1000", "1250.5"}, {"", "Total", "", "0", "0"}}, 3, 4).getPath());
        // The trailing 3 and 4 are the zero-based Quantity and Rate columns written as numbers;
        // the rate 1,250.5 reaches Acme's CR.
        assertEquals(1250.5, column("SELECT CR FROM MYPROJECTS WHERE CD = ?", "Acme").get(0));
    }

    @Test
    public void malformedSheetsGiveTheCodesMessagesAndChangeNothing() throws Exception {
        // Acme appears twice, in B2 and B3, and the message names both cells.
        new ReadSubs(OverHeadsTest.sheet("bad.xls", new Object[] {"ID", "Sous-traitant", "Valeur"},
                new Object[] {1, "Acme", 10}, new Object[] {2, "Acme", 20}).getPath());
        assertEquals(Arrays.asList("Repeated Sub-Contractor traced. Check Excell cells B2 and B3. Refer to Help for Proper formatting of Excel source files"), TestSupport.messages());
        // "dix" in the Quantity column of the first entry is reported as D2.
        new ReadSubRates(OverHeadsTest.sheet("bad.xls", new Object[] {"ID", "Description", "Unit", "Quantity", "Rate"},
                new Object[] {1, "Peinture", "m2", "dix", 12.5}, new Object[] {null, "Total", null, null, null}).getPath());
        assertEquals(Arrays.asList("Invalid Number at Cell D2. Refer to Help for Proper formatting of Excel source files"), TestSupport.messages());
        // A sheet without the Rate column gets the general format message.
        new ReadSubRates(OverHeadsTest.sheet("bad.xls", new Object[] {"ID", "Description", "Unit", "Quantity"},
                new Object[] {1, "Peinture", "m2", 10}, new Object[] {null, "Total", null, null}).getPath());
        assertEquals(Arrays.asList("File: is not properly formatted. Refere to Help for Proper formating of Excel source files"), TestSupport.messages());
        // A non-numeric Rate, "douze", is reported through the parse error's own text rather than
        // a cell reference.
        new ReadSubRates(OverHeadsTest.sheet("bad.xls", new Object[] {"ID", "Description", "Unit", "Quantity", "Rate"},
                new Object[] {1, "Peinture", "m2", 10, "douze"}, new Object[] {null, "Total", null, null, null}).getPath());
        assertEquals(Arrays.asList("Import failed: For input string: \"douze\""), TestSupport.messages());
        // After all four sheets, SUBC holds only Pont's Autre and both Peinture lines keep their
        // 12.
        assertEquals(Arrays.asList("Autre"), column("SELECT SUBCON FROM SUBC"));
        assertEquals(Arrays.asList(12.0, 12.0), column("SELECT PRATE FROM MYPROJECTS"));
    }
}
