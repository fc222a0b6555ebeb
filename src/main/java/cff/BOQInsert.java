/*
 * Adds a line item to the MYPROJECTS table and then moves it into place among the rows, in two
 * passes. Each pass opens its own Derby connection and closes it in a finally block. The first
 * pass counts the rows of a scrollable, updatable result set and counts in the static ok how many
 * rows already carry title tl and item d. It inserts the new row only when that count is 0. The
 * second pass runs only when ok is still 0: it reopens the table, picks a slot M2, copies rows
 * down one position below M2, and writes the new item's values into slot M2.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Adds a line item to MYPROJECTS for project tl, then places it right before the first row whose
 * ITEM equals BOQ2.item, or leaves it last when no row of tl has that ITEM.
 */
public class BOQInsert
{

    /**
     * How many rows with PTITLE tl and ITEM d the latest construction found; being static it is
     * shared by all instances, and 0 is what lets the insert and the repositioning run.
     */
    static int ok = 0;

    /**
     * Opens a new embedded Derby connection to the Costs database, creating the database if it
     * does not exist; every caller here closes it in a finally block.
     */
    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public BOQInsert(
            int M,
            String tl,
            String d,
            String u,
            double qty)
    {
        // Reset here because ok is static and would otherwise still hold the count from an earlier
        // insert.
        ok = 0;

        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;

        try
        {
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            // Scroll-sensitive and updatable so rows can be reached by absolute position and
            // changed or inserted through this same result set.
            pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            // rt counts every row of the table, not only those of project tl; positions 1 to rt
            // are then visited with absolute().
            while (rs.next())
            {
                rt++;
            }
            System.out.println("old rt=" + rt);
            int i;
            for (i = 1; i <= rt; i++)
            {
                rs.absolute(i);
                String ptl = rs.getString("PTITLE");
                String Im = rs.getString("ITEM");
                // Only title and item are compared, so an existing pair blocks the insert whatever
                // its quantity.
                if (ptl.equals(tl) && Im.equals(d))
                {
                    ok++;
                }
            }

            System.out.println("ok=" + ok);

            if (ok == 0)
            {
                rs.moveToInsertRow();
                // P is one past the current row count, e.g. 7 rows give P = 8.
                rs.updateInt("P", rt + 1);
                rs.updateString("PTITLE", tl);
                rs.updateString("Item", d);
                rs.updateString("PUNIT", u);
                rs.updateDouble("qty", qty);
                // The cost columns start empty or zero; CQty is what fills CQ, CR and PRATE for an
                // item.
                rs.updateString("COSTID", "");
                rs.updateString("CD", "");
                rs.updateDouble("CQ", 0.0);
                rs.updateDouble("CR", 0.0);
                rs.updateDouble("PRATE", 0.0);
                rs.insertRow();
                rs.moveToCurrentRow();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        // Recounted because the table now also holds the row just inserted.
        rt = 0;
        if (ok == 0)
        {

            try
            {
                conn = getConnection();
                String query = "select * from MYPROJECTS";
                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                rs = pstmt.executeQuery();

                while (rs.next())
                {
                    rt++;
                }


                int i;
                // M2 starts at the last position, so the new item stays at the end when BOQ2.item
                // is not found in project tl.
                int M2 = rt;
                int re = 0;
                for (i = 1; i <= rt; i++)
                {

                    rs.absolute(i);
                    // The re flag keeps only the first matching row. Its position is the slot the
                    // new item is moved into, before the selected item.
                    if (rs.getString("PTITLE").equals(tl) && rs.getString("Item").equals(BOQ2.item) && re == 0)
                    {
                        M2 = i;
                        re++;
                    }
                }

                System.out.println(BOQ2.item + ",M2=" + M2);
                // Holders for one row's columns, read from position i-1 before they are written to
                // position i.
                String tl2 = "";
                String dd = "";
                String uu = "";
                double rr = 0.0;
                String IId = "";
                String ccd = "";
                double ccq = 0.0;
                double ccr = 0.0;
                double prt = 0.0;

                // shift the rows after M2 down by one
                for (i = rt; i > M2; i--)
                {

                    // Going from the bottom up copies each row before it is overwritten: with rt =
                    // 5 and M2 = 2 the copies run 4→5, 3→4, 2→3, and slot 2 is left for the new
                    // item.
                    rs.absolute(i - 1);
                    dd = rs.getString("ITEM");
                    uu = rs.getString("PUNIT");
                    rr = rs.getDouble("QTY");
                    tl2 = rs.getString("PTITLE");
                    IId = rs.getString("COSTID");
                    ccd = rs.getString("CD");
                    ccq = rs.getDouble("CQ");
                    ccr = rs.getDouble("CR");
                    prt = rs.getDouble("PRATE");

                    rs.absolute(i);
                    rs.updateString("ITEM", dd);
                    rs.updateInt("PTITLE", i);
                    rs.updateString("PUNIT", uu);
                    rs.updateString("PTITLE", tl2);
                    rs.updateDouble("QTY", rr);
                    rs.updateString("CD", ccd);
                    rs.updateString("COSTID", IId);
                    rs.updateDouble("CQ", ccq);
                    rs.updateDouble("CR", ccr);
                    rs.updateDouble("PRATE", prt);
                    // updateRow writes the pending column changes of row i to the database.
                    rs.updateRow();
                    rs.moveToCurrentRow();
                }

                // If no row matched BOQ2.item, M2 stays rt, the new row itself, so nothing is shifted.
                rs.absolute(M2);
                // The old contents of slot M2 now also sit at M2+1, so overwriting M2 with the new
                // item and zero costs loses nothing.
                rs.updateInt("P", M2);
                rs.updateString("PTITLE", tl);
                rs.updateString("PUNIT", u);
                rs.updateString("ITEM", d);
                rs.updateDouble("QTY", qty);
                rs.updateString("CD", "");
                rs.updateString("COSTID", "");
                rs.updateDouble("CQ", 0.0);
                rs.updateDouble("CR", 0.0);
                rs.updateDouble("PRATE", 0.0);
                rs.updateRow();
                rs.moveToCurrentRow();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }


        }

    }
}
