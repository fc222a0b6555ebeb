/*
 * Drives the main window end to end, as a user would, through its menus, toolbar buttons and
 * tables, with every change run on the event thread. Results are checked in the visible BOQ table,
 * the totals fields, toolbar state, the recorded messages and the database rows. The class starts
 * the program once, on a fresh database. Before each test it empties the project, labour, material
 * and subcontractor tables, reseeds Villa and reopens it. Dialog answers, names and chosen files
 * are set through TestSupport before the click that opens the dialog.
 */
package cff;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main window as CFFApp.main builds it, on a database that holds project "Villa". */
public class CFFViewTest {

    /**
     * Gives the window up to ten seconds (200 waits of 50 ms) to show its toolbar before any test
     * runs.
     */
    @BeforeClass
    public static void start() throws Exception {
        // The number formats are made as on a French system, where 2.25 would read "2,25".
        TestSupport.loadFrench("cff.BOQ2", "cff.CFFView", "cff.CostNew", "cff.CQty", "cff.SumQty", "cff.SaveSubRate");
        // The home folder and the database are made fresh, and Villa is seeded, before main runs,
        // so the Villa items that openVilla clicks exist when the menus are built.
        TestSupport.freshHome();
        TestSupport.freshDatabase();
        villa();
        CFFApp.main(new String[0]);
        for (int i = 0; i < 200 && !CFFView.jToolBar1.isShowing(); i++)
            Thread.sleep(50);
        assertTrue(CFFView.jToolBar1.isShowing());
    }

    /**
     * Villa holds three items, numbered P 1 to 3, with quantities 120, 40 and 300 and no rate.
     */
    static void villa() throws Exception {
        String[][] items = {{"Excavation", "m3", "120"}, {"Concrete", "m3", "40"}, {"Brickwork", "m2", "300"}};
        for (int i = 0; i < items.length; i++)
            TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY) VALUES (?, 'Villa', ?, ?, ?)",
                    i + 1, items[i][0], items[i][1], Double.valueOf(items[i][2]));
    }

    /** Each test starts from Villa alone, opened through its Open menu item. */
    @Before
    public void openVilla() throws Exception {
        // Cost lines, labour, materials and subcontractors left by an earlier test are removed
        // before Villa is written again.
        TestSupport.sql("DELETE FROM MYPROJECTS");
        TestSupport.sql("DELETE FROM LABOR2");
        TestSupport.sql("DELETE FROM MATERIAL1");
        TestSupport.sql("DELETE FROM SUBC");
        villa();
        click(item(CFFView.jMenu1, "Villa"));
    }

    /**
     * Returns the first item whose text matches, or null when none does. getItem gives null for a
     * separator, hence the check.
     */
    static JMenuItem item(javax.swing.JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && menu.getItem(i).getText().equals(text))
                return menu.getItem(i);
        return null;
    }

    /**
     * The viewport is read on each call, so the helper sees whichever table is on show now.
     */
    static JTable boq() {
        return (JTable) CFFView.jScrollPane2.getViewport().getView();
    }

    /**
     * The last row is the total row and is left out; the cells are trimmed of their padding.
     */
    static List<String> items() {
        List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < boq().getRowCount() - 1; i++)
            out.add(boq().getValueAt(i, 1).toString().trim());
        return out;
    }

    static void click(javax.swing.AbstractButton b) throws Exception {
        TestSupport.edt(() -> b.doClick());
    }

    /**
     * The index counts every component of the toolbar, separators included.
     */
    static void tool(int index) throws Exception {
        click((JButton) CFFView.jToolBar1.getComponent(index));
    }

    /**
     * Setting the selection fires the table's selection listeners, just as a pick with the mouse
     * would.
     */
    static void select(JTable t, int row) throws Exception {
        TestSupport.edt(() -> t.setRowSelectionInterval(row, row));
    }

    static void fields(String d, String u, String q) throws Exception {
        TestSupport.edt(() -> {
            CFFView.jTextField1.setText(d);
            CFFView.jTextField2.setText(u);
            CFFView.jTextField3.setText(q);
        });
    }

    /**
     * Every cell is written as a text label, unlike LaborCostTest.workbook, so quantities arrive
     * as strings.
     */
    static File sheet(String name, String[][] rows) throws Exception {
        File f = new File(name).getAbsoluteFile();
        WritableWorkbook w = Workbook.createWorkbook(f);
        WritableSheet s = w.createSheet("BOQ", 0);
        for (int i = 0; i < rows.length; i++)
            for (int j = 0; j < rows[i].length; j++)
                s.addCell(new Label(j, i, rows[i][j]));
        w.write();
        w.close();
        return f;
    }

    /** Types a name into the next input dialog and presses OK. */
    static void type(final String name) {
        // The handler is registered before the action that opens the dialog. wants lets it act
        // only on a window that holds an option pane.
        TestSupport.whenShowing(Window.class, new TestSupport.Hand() {
            boolean wants(Window w) {
                return TestSupport.find(w, JOptionPane.class) != null;
            }

            void act(Window w) {
                ((JTextField) TestSupport.find(w, JTextField.class)).setText(name);
                for (JButton b : TestSupport.buttons(w))
                    if (b.getText().equals("OK"))
                        b.doClick();
            }
        });
    }

    /**
     * Concrete is 40 m3 at 10, which gives 400 as both cost and contract total. Edit (20) stays
     * disabled until a BOQ row is selected.
     */
    @Test
    public void openingAProjectShowsItsItemsAndTotals() throws Exception {
        TestSupport.sql("UPDATE MYPROJECTS SET PRATE = 10 WHERE ITEM = 'Concrete'");
        click(item(CFFView.jMenu1, "Villa"));
        assertEquals("[Excavation, Concrete, Brickwork]", items().toString());
        assertEquals("400.00", CFFView.TCost.getText());
        assertEquals("400.00", CFFView.TCont.getText());
        assertTrue(CFFView.jToolBar1.getComponent(11).isEnabled());
        assertFalse(CFFView.jToolBar1.getComponent(20).isEnabled());
        select(boq(), 1);
        assertTrue(CFFView.jToolBar1.getComponent(20).isEnabled());

        // The project list opens it too, with the same totals when an item is sublet.
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) "
                + "VALUES (4, 'Villa', 'Brickwork', 'm2', 300, 'S', 'Builders Ltd', 300, 1, 1)");
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (1, 'Builders Ltd', 'Villa')");
        // Every Brickwork row, the sublet line included, gets PRATE 1. 400 plus 300 x 1 gives 700,
        // so the second Brickwork row is not counted twice.
        TestSupport.sql("UPDATE MYPROJECTS SET PRATE = 1 WHERE ITEM = 'Brickwork'");
        // The title is cleared so the next check proves that the project list set it.
        CFFView.title = "";
        select(list(CFFView.jScrollPane8), 0);
        assertEquals("Villa", CFFView.title);
        assertEquals("700.00", CFFView.TCost.getText());
    }

    @Test
    public void aNewProjectComesFromAnExcelBillAndJoinsBothMenus() throws Exception {
        // quantities kept as numbers, shown "1,200" as Excel users often format them
        File f = LaborCostTest.workbook("house.xls", new String[][] {{"No", "Description", "Unit", "Qty"}, {"1", "Roof", "m2", "1200"},
                {"2", "Doors", "nr", "6"}, {"", "Total", "", "0"}}, 3);
        // The name and the file are queued before tool 0 opens the name dialog and the chooser.
        type("House");
        TestSupport.choose(f);
        tool(0);
        assertEquals("Projet: House", CFFView.jLabel1.getText());
        assertEquals("[Roof, Doors]", items().toString());
        assertEquals(1200.0, TestSupport.rows("SELECT QTY FROM MYPROJECTS WHERE ITEM = ?", "Roof").get(0)[0]);
        assertNotNull(item(CFFView.jMenu1, "House"));
        assertNotNull(item(CFFView.jMenu2, "House"));

        // Cell C2, the unit of the first item, is empty, so the whole import is refused. No menu
        // item and no row is left behind.
        File bad = sheet("bad.xls", new String[][] {{"No", "Description", "Unit", "Qty"}, {"1", "Roof", "", "80"},
                {"", "Total", "", ""}});
        type("Shed");
        TestSupport.choose(bad);
        tool(0);
        assertTrue(TestSupport.messages().get(0).startsWith("Excell Cell C2 is empty."));
        assertNull(item(CFFView.jMenu1, "Shed"));
        assertTrue(TestSupport.rows("SELECT * FROM MYPROJECTS WHERE PTITLE = ?", "Shed").isEmpty());
    }

    @Test
    public void aBillWithoutATotalRowIsReadWholeAndADatabaseErrorStopsTheImport() throws Exception {
        // Moves Villa's rows to P 4, 5 and 6.
        TestSupport.sql("UPDATE MYPROJECTS SET P = P + 3");
        File f = sheet("nototal.xls", new String[][] {{"No", "Description", "Unit", "Qty"}, {"1", "Roof", "m2", "80"},
                {"2", "Doors", "nr", "6"}});
        type("Barn");
        TestSupport.choose(f);
        tool(0);
        assertEquals("[Roof, Doors]", items().toString());
        // the rows already held are numbered 1, 2, 3 before the new ones take 4 and 5
        assertEquals("1;2;3;4;5;", CommandsTest.table("SELECT P FROM MYPROJECTS ORDER BY P"));

        // A description of 1200 characters makes the insert fail. The import then shows one
        // message and keeps no row of Hall.
        File big = sheet("long.xls", new String[][] {{"No", "Description", "Unit", "Qty"}, {"1", "Roof", "m2", "80"},
                {"2", "x".repeat(1200), "m2", "5"}, {"", "Total", "", ""}});
        type("Hall");
        TestSupport.choose(big);
        tool(0);
        assertEquals("[Database error: the Excel file could not be imported.]", TestSupport.messages().toString());
        assertNull(item(CFFView.jMenu1, "Hall"));
        assertTrue(TestSupport.rows("SELECT * FROM MYPROJECTS WHERE PTITLE = ?", "Hall").isEmpty());
    }

    @Test
    public void deletingAProjectAfterYesTakesItFromBothMenus() throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY) VALUES (9, 'Old', 'Wall', 'm2', 5)");
        TestSupport.edt(() -> CFFView.addProject("Old"));
        // The first delete is answered No and must leave the project in place; the second is
        // answered Yes.
        TestSupport.answer(false);
        click(item(CFFView.jMenu2, "Old"));
        assertNotNull(item(CFFView.jMenu1, "Old"));
        TestSupport.answer(true);
        click(item(CFFView.jMenu2, "Old"));
        assertNull(item(CFFView.jMenu1, "Old"));
        assertNull(item(CFFView.jMenu2, "Old"));
        assertTrue(TestSupport.rows("SELECT * FROM MYPROJECTS WHERE PTITLE = 'Old'").isEmpty());
        // Villa's three rows must survive the delete of Old.
        assertEquals(3, TestSupport.rows("SELECT * FROM MYPROJECTS WHERE PTITLE = 'Villa'").size());
    }

    @Test
    public void afterADeleteEditSaysNoProjectIsOpenAndTheTitlesAreListedOnce() throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY) VALUES (9, 'Old', 'Wall', 'm2', 5)");
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY) VALUES (10, 'Shed', 'Roof', 'm2', 8)");
        TestSupport.edt(() -> CFFView.addProject("Old"));
        TestSupport.edt(() -> CFFView.addProject("Shed"));
        select(boq(), 1);
        TestSupport.answer(true);
        click(item(CFFView.jMenu2, "Old"));
        TestSupport.answer(true);
        click(item(CFFView.jMenu2, "Shed"));
        // The list of titles must hold no duplicate after both deletes.
        assertEquals(new java.util.HashSet<String>(ListProjects.v).size(), ListProjects.v.size());
        // Edit (20), delete (24) and insert (22) each report that no project is open, with the
        // French wording for the first two.
        tool(20);
        assertTrue(TestSupport.messages().get(0).startsWith("Aucun projet est actuellement de libre."));
        tool(24);
        assertTrue(TestSupport.messages().get(0).startsWith("Aucun projet est actuellement de libre."));
        fields("Plaster", "m2", "250");
        tool(22);
        assertTrue(TestSupport.messages().get(0).startsWith("No Project is curently open."));
    }

    @Test
    public void theBillIsEditedThroughTheToolbar() throws Exception {
        // An empty quantity is refused with a message and adds nothing.
        fields("Plaster", "m2", "");
        tool(11);
        assertTrue(TestSupport.messages().get(0).startsWith("Pas de données à sauvegarder."));
        fields("Plaster", "m2", "250");
        tool(11);
        assertEquals("[Excavation, Concrete, Brickwork, Plaster]", items().toString());
        // a refused duplicate refuses no later add
        fields("Plaster", "m2", "250");
        tool(11);
        assertTrue(TestSupport.messages().get(0).startsWith("Point existe déjà."));
        fields("Tiles", "m2", "40");
        tool(11);
        fields("Paint", "m2", "600");
        tool(11);
        assertEquals("[Excavation, Concrete, Brickwork, Plaster, Tiles, Paint]", items().toString());
        TestSupport.sql("DELETE FROM MYPROJECTS WHERE ITEM IN ('Tiles', 'Paint')");
        // The quantity 2.25 is set directly so that the edit fields can show how it is formatted.
        TestSupport.sql("UPDATE MYPROJECTS SET QTY = 2.25 WHERE ITEM = 'Concrete'");
        click(item(CFFView.jMenu1, "Villa"));

        select(boq(), 1);
        fields("Formwork", "m2", "90");
        // Insert (22) puts the new item before the selected row, here before Concrete.
        tool(22);
        assertEquals("[Excavation, Formwork, Concrete, Brickwork, Plaster]", items().toString());

        select(boq(), 2);
        tool(20);
        assertEquals("Concrete", CFFView.jTextField1.getText());
        // The quantity appears with a decimal point, although the number formats are made as on a
        // French system.
        assertEquals("2.25", CFFView.jTextField3.getText());
        // Save (jButton1) is shown only while an item is being edited.
        assertTrue(CFFView.jButton1.isVisible());
        TestSupport.edt(() -> CFFView.jTextField1.setText("Mass concrete"));
        click(CFFView.jButton1);
        assertEquals("[Excavation, Formwork, Mass concrete, Brickwork, Plaster]", items().toString());
        assertFalse(CFFView.jButton1.isVisible());

        select(boq(), 3);
        // Tool 15 moves the selected Brickwork up one place, and tool 16 below moves Excavation
        // down one place.
        tool(15);
        assertEquals("[Excavation, Formwork, Brickwork, Mass concrete, Plaster]", items().toString());
        select(boq(), 0);
        tool(16);
        assertEquals("[Formwork, Excavation, Brickwork, Mass concrete, Plaster]", items().toString());

        select(boq(), 4);
        // Delete (24) acts only after the confirmation is answered Yes; it removes Plaster.
        TestSupport.answer(true);
        tool(24);
        assertEquals("[Formwork, Excavation, Brickwork, Mass concrete]", items().toString());
    }

    @Test
    public void thePricedBillAndAPackageAreWrittenToExcel() throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR) "
                + "VALUES (4, 'Villa', 'Brickwork', 'm2', 300, 'S', 'Builders Ltd', 300, 8)");
        // Excavation is 120 x 2.5 = 300 and Brickwork is 300 x 8 = 2400. Concrete has no rate, so
        // the total is 2700.
        TestSupport.sql("UPDATE MYPROJECTS SET PRATE = 2.5 WHERE ITEM = 'Excavation'");
        TestSupport.sql("UPDATE MYPROJECTS SET PRATE = 8 WHERE ITEM = 'Brickwork'");
        click(item(CFFView.jMenu1, "Villa"));
        File f = new File("priced.xls").getAbsoluteFile();
        TestSupport.choose(f);
        tool(28);
        Sheet s = Workbook.getWorkbook(f).getSheet(0);
        assertEquals("Excavation", s.getCell(1, 1).getContents());
        assertEquals(300.0, Double.parseDouble(s.getCell(5, 1).getContents()), 0.001);
        // Row 4 is the total row under the header and the three items; its grouping comma is
        // removed before parsing.
        assertEquals(2700.0, Double.parseDouble(s.getCell(5, 4).getContents().replace(",", "")), 0.001);

        File p = new File("package.xls").getAbsoluteFile();
        TestSupport.choose(p);
        // Package builds the menu item of one subcontractor; clicking it writes that package's
        // table to the chosen file.
        click(CFFView.Package("Builders Ltd"));
        Sheet ps = Workbook.getWorkbook(p).getSheet(0);
        assertEquals("Brickwork", ps.getCell(1, 1).getContents());
        assertEquals(300.0, Double.parseDouble(ps.getCell(3, 1).getContents()), 0.001);
    }

    @Test
    public void thePackagesListHoldsTheOpenProjectsSubcontractorsOnly() throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY) VALUES (4, 'Shop', 'Roof', 'm2', 50)");
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (1, 'Builders Ltd', 'Villa')");
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (2, 'Roofers', 'Shop')");
        TestSupport.edt(() -> CFFView.addProject("Shop"));
        click(item(CFFView.jMenu1, "Villa"));
        // Villa is opened twice and then Shop, so the packages menu must hold neither Villa's
        // subcontractor nor a repeated entry.
        click(item(CFFView.jMenu1, "Villa"));
        click(item(CFFView.jMenu1, "Shop"));
        List<String> shown = new java.util.ArrayList<String>();
        for (Component c : CFFView.testMenu2.getComponents())
            shown.add(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "-");
        // Separators are recorded as "-".
        assertEquals("[Priced BOQ, -, Roofers]", shown.toString());
        tool(30);
        assertTrue(CFFView.testMenu2.isVisible());
        assertSame(CFFView.jToolBar1.getComponent(30), CFFView.testMenu2.getInvoker());
        // The popup is hidden again so it does not stay open during later tests.
        TestSupport.edt(() -> CFFView.testMenu2.setVisible(false));
    }

    static JTable list(javax.swing.JScrollPane pane) {
        return (JTable) pane.getViewport().getView();
    }

    static JTable costs() {
        return (JTable) CFFView.jScrollPane5.getViewport().getView();
    }

    /** Picks cost line row, opens its quantity, types q and presses Enter. */
    static void quantity(int row, String q, Component button) throws Exception {
        select(costs(), row);
        click((JButton) button);
        TestSupport.edt(() -> {
            CFFView.cqty.setText(q);
            CFFView.cqty.postActionEvent();
        });
    }

    @Test
    public void anItemIsCostedFromLabourAndMaterialLines() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (1, 'Mason', 10)");
        TestSupport.sql("INSERT INTO MATERIAL1 (MID, MDES, UNIT, MRATE) VALUES (1, 'Cement', ' bag', 5)");
        click(item(CFFView.jMenu1, "Villa"));
        select(boq(), 1);
        select(list(CFFView.jScrollPane1), 0);
        select(list(CFFView.jScrollPane4), 0);
        click(CFFView.jButton10);
        // Mason and Cement each add a cost line, so the table holds three rows.
        assertEquals(3, costs().getRowCount());
        quantity(0, "80", CFFView.jButton12);
        quantity(1, "40", CFFView.jButton12);
        // (80 h x 10 + 40 bags x 5) / 40 m3 = 25 a m3, 1000 for the item
        assertEquals("25.00", boq().getValueAt(1, 4).toString().trim());
        assertEquals("1,000.00", CFFView.TCost.getText());

        select(costs(), 0);
        click(CFFView.jButton13);
        // With Mason gone, Cement alone gives 40 x 5 / 40 = 5 a m3, which is 200 for the item.
        assertEquals(2, costs().getRowCount());
        assertEquals("200.00", CFFView.TCost.getText());
        // a line deleted before it has a quantity leaves the item's rate
        select(list(CFFView.jScrollPane1), 0);
        click(CFFView.jButton10);
        select(costs(), 1);
        click(CFFView.jButton13);
        assertEquals("5.00", boq().getValueAt(1, 4).toString().trim());
        assertEquals("200.00", CFFView.TCost.getText());

        select(costs(), 0);
        JTable users = (JTable) CFFView.jScrollPane7.getViewport().getView();
        // Selecting a cost line lists the items that use it, here Concrete only.
        assertEquals("Concrete", users.getValueAt(0, 1).toString().trim());
    }

    @Test
    public void aSubletItemTakesItsSubcontractorsRateAndNoOwnCosts() throws Exception {
        TestSupport.sql("INSERT INTO SUBC (ID, SUBCON, PROJECT) VALUES (1, 'Builders Ltd', 'Villa')");
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (1, 'Mason', 10)");
        TestSupport.sql("UPDATE MYPROJECTS SET QTY = 1200 WHERE ITEM = 'Brickwork'");
        click(item(CFFView.jMenu1, "Villa"));
        select(boq(), 2);
        select(list(CFFView.jScrollPane6), 0);
        click(CFFView.jButton10);
        // Selecting another row and then Brickwork again reloads Brickwork's cost lines.
        select(boq(), 1);
        select(boq(), 2);
        assertEquals("S1", costs().getValueAt(0, 0));
        // The own-cost quantity button is disabled for a sublet line.
        assertFalse(CFFView.jButton12.isEnabled());
        quantity(0, "12", CFFView.jButton11);
        // The subcontractor's rate of 12 becomes the item's rate: 1200 m2 x 12 = 14,400, the only
        // priced item.
        assertEquals("12.00", boq().getValueAt(2, 4).toString().trim());
        assertEquals("14,400.00", CFFView.TCost.getText());

        select(list(CFFView.jScrollPane1), 0);
        // A labour line added to a sublet item is refused with a message and leaves it with its
        // single cost line.
        TestSupport.edt(() -> CostNew.LTable5("Villa", "Brickwork"));
        assertTrue(TestSupport.messages().get(0).contains("is sublet to a Subcontractor"));
        assertEquals(1, TestSupport.rows("SELECT * FROM MYPROJECTS WHERE ITEM = 'Brickwork' AND CD <> ''").size());
    }

    @Test
    public void aLinePickedWithOneAlreadySavedIsSavedToo() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (1, 'Mason', 10)");
        TestSupport.sql("INSERT INTO MATERIAL1 (MID, MDES, UNIT, MRATE) VALUES (1, 'Cement', ' bag', 5)");
        click(item(CFFView.jMenu1, "Villa"));
        select(boq(), 1);
        select(list(CFFView.jScrollPane1), 0);
        click(CFFView.jButton10);
        select(list(CFFView.jScrollPane1), 0);
        select(list(CFFView.jScrollPane4), 0);
        click(CFFView.jButton10);
        // Mason was already saved, so the second pick writes Cement without repeating Mason.
        assertEquals(1, TestSupport.rows("SELECT * FROM MYPROJECTS WHERE ITEM = 'Concrete' AND CD = 'Mason'").size());
        assertEquals(1, TestSupport.rows("SELECT * FROM MYPROJECTS WHERE ITEM = 'Concrete' AND CD = 'Cement'").size());
    }

    @Test
    public void anItemOfQuantityZeroKeepsItsUnitAndQuantityWhenCosted() throws Exception {
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (1, 'Mason', 10)");
        TestSupport.sql("UPDATE MYPROJECTS SET QTY = 0 WHERE ITEM = 'Concrete'");
        click(item(CFFView.jMenu1, "Villa"));
        // Brickwork is selected first, so that choosing Concrete next triggers the selection
        // change.
        select(boq(), 2);
        select(boq(), 1);
        select(list(CFFView.jScrollPane1), 0);
        click(CFFView.jButton10);
        quantity(0, "80", CFFView.jButton12);
        for (Object[] r : TestSupport.rows("SELECT PUNIT, QTY FROM MYPROJECTS WHERE ITEM = 'Concrete'"))
            assertEquals("m3 0.0", r[0] + " " + r[1]);
    }

    @Test
    public void aDeletedCostLineTakesNoOtherRowWithIt() throws Exception {
        String ins = "INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, ?, ?, 'm3', 40, ?, ?, ?, ?, 25)";
        // The rate of 25 is (80 h x 10 + 40 bags x 5) / 40 m3, as the cost lines would give it.
        TestSupport.sql("UPDATE MYPROJECTS SET PRATE = 25 WHERE ITEM = 'Concrete'");
        TestSupport.sql(ins, 4, "Villa", "Concrete", "L", "Mason", 80.0, 10.0);
        TestSupport.sql(ins, 5, "Villa", "Concrete", "M", "Cement", 40.0, 5.0);
        click(item(CFFView.jMenu1, "Villa"));
        select(boq(), 1);
        select(costs(), 0);
        click(CFFView.jButton13);
        assertEquals("5.00", boq().getValueAt(1, 4).toString().trim());
        // the same delete again finds no line and changes nothing
        TestSupport.edt(() -> new DelQty("Villa", "Concrete", "Mason"));
        List<Object[]> left = TestSupport.rows("SELECT CD, PRATE FROM MYPROJECTS WHERE ITEM = 'Concrete' ORDER BY P");
        assertEquals(2, left.size());
        assertEquals("Cement 5.0", left.get(1)[0] + " " + left.get(1)[1]);
        // The item's own row, first by P, keeps the rate of 5 that the first delete left.
        assertEquals(5.0, (Double) left.get(0)[1], 0);

        // the line held on an item's only row empties that row, which keeps its project
        TestSupport.sql(ins, 6, "Kiosk", "Wall", "L", "Mason", 2.0, 10.0);
        TestSupport.edt(() -> CFFView.addProject("Kiosk"));
        click(item(CFFView.jMenu1, "Kiosk"));
        select(boq(), 0);
        select(costs(), 0);
        click(CFFView.jButton13);
        List<Object[]> kiosk = TestSupport.rows("SELECT ITEM, CD FROM MYPROJECTS WHERE PTITLE = 'Kiosk'");
        assertEquals(1, kiosk.size());
        // Both the item and the line fields are emptied, so the concatenation holds a single
        // space.
        assertEquals(" ", kiosk.get(0)[0] + " " + kiosk.get(0)[1]);
    }

    @Test
    public void aSubcontractorsRateLeavesTheOtherContractorsLineAlone() throws Exception {
        // Brickwork is sublet to two subcontractors, at rates 8 and 5.
        String ins = "INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, 'Villa', 'Brickwork', 'm2', 300, 'S', ?, 300, ?, 8)";
        TestSupport.sql(ins, 4, "Builders Ltd", 8.0);
        TestSupport.sql(ins, 5, "Roofers", 5.0);
        click(item(CFFView.jMenu1, "Villa"));
        select(boq(), 2);
        // The quantity is set on cost row 1, Roofers' line, so only that line's CR becomes 6.
        quantity(1, "6", CFFView.jButton11);
        List<Object[]> lines = TestSupport.rows("SELECT CD, CR FROM MYPROJECTS WHERE ITEM = 'Brickwork' AND CD <> '' ORDER BY P");
        assertEquals("Builders Ltd 8.0", lines.get(0)[0] + " " + lines.get(0)[1]);
        assertEquals("Roofers 6.0", lines.get(1)[0] + " " + lines.get(1)[1]);
    }
}
