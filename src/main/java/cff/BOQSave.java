/*
 * Saves an edited line item of project tl into MYPROJECTS over one Derby connection. It either
 * rewrites an existing row of item d and spreads the recalculated rate over every row of that
 * item, or it appends a new row. The row to edit is found by matching title, item and quantity,
 * and ok counts the rows with title tl and item d. The update branch needs ok > 0 and M within the
 * row count. The insert branch needs ok == 0 and M beyond it, so any other combination changes
 * nothing.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BOQSave
{

    /** The rows of this save's title and item; each save counts its own. */
    int ok = 0;

    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    /**
     * M is the position to edit, or the P value of a new row; a row matching title, item and
     * quantity replaces it with that row's position.
     */
    public BOQSave(
            int M,
            String tl,
            String d,
            String u,
            double qty)
    {
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;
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
            int bb;
            int M2 = 0;

            // Scanning from the last row up and keeping each hit leaves M at the lowest matching
            // position; with no match M keeps the caller's value.
            for (i = rt; i >= 1; i--)
            {
                rs.absolute(i);
                if (rs.getString("PTITLE").equals(tl) && rs.getString("Item").equals(d) && rs.getDouble("QTY") == qty)
                {
                    M2 = i;
                    M = M2;

                }
            }

            // Counts title and item matches regardless of quantity.
            for (i = 1; i <= rt; i++)
            {
                rs.absolute(i);
                String ptl = rs.getString("PTITLE");
                String Im = rs.getString("ITEM");
                if (ptl.equals(tl) && Im.equals(d))
                {
                    ok++;
                }
            }


            // Example: 12 rows, M = 4 and ok = 2 update row 4; M = 13 with ok = 0 takes the insert
            // branch below.
            if (M <= rt && ok != 0)
            {

                rs.absolute(M);
                rs.updateString("ITEM", d);
                rs.updateString("PUNIT", u);

                // Old quantity and rate are read before QTY and PRATE get their new values.
                double iniQ = rs.getDouble("QTY");
                double iniR = rs.getDouble("PRATE");

                // This keeps the line total fixed. Qty 10 at rate 5 changed to qty 20 gives rate
                // 2.5. A zero qty divides to infinity or NaN.
                double FinRate = (iniQ * iniR) / qty;

                rs.updateDouble("QTY", qty);
                rs.updateDouble("PRATE", FinRate);
                rs.updateRow();
                rs.moveToCurrentRow();

                // Gives every row of title tl and item d the rate just computed, so all rows of
                // the item agree with the edited one.
                for (bb = 1; bb <= rt; bb++)
                {
                    rs.absolute(bb);
                    if (rs.getString("PTitle").equals(tl) && rs.getString("ITEM").equals(d))
                    {
                        rs.updateDouble("PRATE", FinRate);
                        rs.updateRow();
                        rs.moveToCurrentRow();
                    }

                }

            }

            // New row gets P = M and empty or zero cost columns.
            if (M > rt && ok == 0)
            {
                rs.moveToInsertRow();
                rs.updateInt("P", M);
                rs.updateString("PTITLE", tl);
                rs.updateString("ITEM", d);
                rs.updateString("PUNIT", u);
                rs.updateDouble("QTY", qty);
                rs.updateString("CD", "");
                rs.updateString("COSTID", "");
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
    }
}
