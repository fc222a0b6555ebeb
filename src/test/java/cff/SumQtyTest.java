/*
 * Checks SumQty.LTable2, which lists one project's items holding a given cost element with unit,
 * quantity, rate and amount, plus a total row. It also checks WriteSub, which writes that table
 * out as a package workbook read back here with jxl.
 */
package cff;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import javax.swing.JTable;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

public class SumQtyTest {

    /**
     * Inserts one line with P 1, unit m2, CQ 1 and CR 2; the quantity and PRATE passed in are the
     * ones the listing shows.
     */
    static void line(String project, String item, double qty, String costId, String cd, double prate) throws Exception {
        TestSupport.sql("INSERT INTO MYPROJECTS (P, PTITLE, ITEM, PUNIT, QTY, COSTID, CD, CQ, CR, PRATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                1, project, item, "m2", qty, costId, cd, 1.0, 2.0, prate);
    }

    @Test
    public void theItemsHoldingAnElementAreListedWithTheirTotalAndExportAsAPackage() throws Exception {
        TestSupport.freshDatabase();
        line("Ecole", "Peinture", 10, "L", "Peintre", 12);
        line("Ecole", "Peinture", 10, "M", "Peinture acrylique", 12);
        line("Ecole", "Beton", 2, "M", "Ciment", 90);
        line("Ecole", "Enduit", 1250, "L", "Peintre", 8);
        line("Pont", "Garde-corps", 3, "L", "Peintre", 40);
        // Of the Peintre lines, only Ecole's count: Peinture 10 x 12 = 120 and Enduit 1,250 x 8 =
        // 10,000, plus a total row, so three rows in all.
        JTable t = SumQty.LTable2("Ecole", "Peintre");
        assertEquals(3, t.getRowCount());
        assertEquals(Arrays.asList("2", "  Enduit", "  m2", "  1,250.0", "  8.00", "  10,000.00"),
                Arrays.asList(t.getValueAt(1, 0), t.getValueAt(1, 1), t.getValueAt(1, 2), t.getValueAt(1, 3), t.getValueAt(1, 4), t.getValueAt(1, 5)));
        // The total row's amount is 120 + 10,000 = 10,120.00.
        assertEquals("  10,120.00", t.getValueAt(2, 5));

        File f = new File("package.xls").getAbsoluteFile();
        // Writes the table to package.xls, row by row under a header.
        new WriteSub(t, f.getPath());
        Sheet s = Workbook.getWorkbook(f).getSheet(0);
        assertEquals(Arrays.asList("1", "Peinture", "m2", "Enduit", "Total"), Arrays.asList(s.getCell(0, 1).getContents(),
                s.getCell(1, 1).getContents(), s.getCell(2, 1).getContents(), s.getCell(1, 2).getContents(), s.getCell(1, 3).getContents()));
        // Quantity and amounts go out as number cells without the padding and grouping shown in
        // the table.
        assertEquals(1250.0, ((NumberCell) s.getCell(3, 2)).getValue(), 1e-9);
        assertEquals(10000.0, ((NumberCell) s.getCell(5, 2)).getValue(), 1e-9);
        assertEquals(10120.0, ((NumberCell) s.getCell(5, 3)).getValue(), 1e-9);
    }
}
