/*
 * Checks database setup on an emptied Costs folder: createDatabase must build every table in
 * TestSupport.TABLES, seed one VISTA row with STATUS "No", and keep existing rows when run again.
 * It then runs CheckStatus and FreeTrial, prints their time, and checks FreePeriod, status and
 * that VISTA's DOWNLOAD is today's date.
 */
package cff;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class SchemaTest {

    /**
     * Depth-first delete: listFiles gives null for a plain file or a missing path, which ends the
     * recursion; each folder's contents go before the folder itself.
     */
    static void delete(File f) {
        File[] in = f.listFiles();
        if (in != null)
            for (File g : in)
                delete(g);
        f.delete();
    }

    @Test
    public void aNewFolderGetsEveryTableAndTheLicenceRowAndALaterStartKeepsTheRows() throws Exception {
        delete(new File("Costs"));
        CFFApp.createDatabase();
        for (String t : TestSupport.TABLES)
            TestSupport.rows("SELECT * FROM " + t);
        List<Object[]> vista = TestSupport.rows("SELECT NUMBER, STATUS, DOWNLOAD FROM VISTA");
        assertEquals(1, vista.size());
        assertEquals("No", vista.get(0)[1]);
        TestSupport.sql("INSERT INTO LABOR2 (ID, DS, LRATE) VALUES (?, ?, ?)", 1, "Mason", 12.5);
        CFFApp.createDatabase();
        // A second createDatabase keeps the LABOR2 row inserted after the first.
        assertEquals(1, TestSupport.rows("SELECT * FROM LABOR2").size());

        long t0 = System.currentTimeMillis();
        new CheckStatus();
        new FreeTrial();
        System.out.println("checks took " + (System.currentTimeMillis() - t0));
        assertEquals(0, FreeTrial.FreePeriod);
        assertFalse(CheckStatus.status);
        // Today's date as java.sql.Date prints it is compared with the stored DOWNLOAD value's
        // text.
        assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(),
                TestSupport.rows("SELECT DOWNLOAD FROM VISTA").get(0)[0].toString());
    }
}
