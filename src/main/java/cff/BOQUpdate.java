/*
 * Edits one existing line item of project tl, found by BOQ2.item and BOQ2.bqty, then renames and
 * re-rates every row of that item, all over one Derby connection. The scan runs from the last row
 * to the first, so M2 ends at the lowest matching position. d1 keeps that row's item name for the
 * second pass. The edited row gets item d, unit u and quantity qty, with the rate scaled so that
 * quantity times rate keeps its value. No code path inserts a row.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Renames or re-quantifies the row that matches BOQ2.item and BOQ2.bqty, and carries the new name
 * and rate to all rows of that item.
 */
public class BOQUpdate
{

    static int ok = 0;

    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public BOQUpdate(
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

            System.out.println("rt= " + rt);

            int i;
            int M2 = 0;
            // d1 starts as the new name d and is replaced by the matched row's old item name.
            String d1 = d;
            for (i = rt; i >= 1; i--)
            {
                rs.absolute(i);

                // QTY must equal BOQ2.bqty exactly as a double for the row to match.
                if (rs.getString("PTITLE").equals(tl) && rs.getString("Item").equals(BOQ2.item) && rs.getDouble("QTY") == BOQ2.bqty)
                {
                    M2 = i;
                    d1 = rs.getString("item");
                }

            }
            rs.absolute(M2);
            rs.updateString("ITEM", d);
            rs.updateString("PUNIT", u);

            // Read before QTY and PRATE are given their new values.
            double iniQ = rs.getDouble("QTY");
            double iniR = rs.getDouble("PRATE");

            // Same rule as BOQSave: quantity × rate stays the same. With qty = 0 the rate becomes
            // infinite or NaN.
            double FinRate = (iniQ * iniR) / qty;

            rs.updateDouble("QTY", qty);
            rs.updateDouble("PRATE", FinRate);
            rs.updateRow();
            rs.moveToCurrentRow();

            // Matches on d1, the name before the edit, and gives each of those rows the new name d
            // and the rate FinRate.
            for (int bb = 1; bb <= rt; bb++)
            {
                rs.absolute(bb);
                if (rs.getString("PTitle").equals(tl) && rs.getString("ITEM").equals(d1))
                {
                    rs.updateString("item", d);
                    rs.updateDouble("PRATE", FinRate);
                    rs.updateRow();
                    rs.moveToCurrentRow();
                }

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
