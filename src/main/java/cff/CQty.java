/*
 * Sets the quantity of cost component Cd for item Tm of project Tl and recomputes the item's unit
 * rate, in two passes with separate Derby connections. The first pass sums CQ × CR over the item's
 * other cost rows and finds the row for Cd. It stores qty and a rate from GetRate in that row,
 * then divides the new total by the item quantity to get PRATE. The second pass copies that rate,
 * and the unit and quantity found in the first pass, to every row of the item. If the first pass
 * throws, the method returns before the second pass.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.NumberFormat;

public class CQty
{

    /**
     * Position of the row being changed; static, so shared by all instances and reset on each
     * call.
     */
    static int ok = 0;
    /**
     * COSTID of the changed row, passed to GetRate.
     */
    String SType = "";
    /**
     * Set by the first pass and read by the second, which carries it to all rows of the item.
     */
    double ItemRate;
    static NumberFormat formatter = new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));

    public static Connection getConnection() throws Exception
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public CQty(
            String Tl,
            String Tm,
            String Cd,
            double qty)
    {
        String unt = "";
        double itemQty = 0.0;

        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;
        ok = 0;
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

            double cost = 0.0;
            // Rows with an empty CD, a zero CQ or CR, or CD equal to Cd are left out, since Cd's
            // new cost is added later; e.g. other components 3 × 10 and 2 × 5 give cost 40.
            for (int nn = 1; nn <= rt; nn++)
            {

                rs.absolute(nn);
                if (rs.getString("PTITLE").equals(Tl) && rs.getString("ITEM").equals(Tm) && rs.getString("CD").length() > 0 && rs.getDouble("CQ") > 0.0 && rs.getDouble("CR") > 0.0 && !rs.getString("CD").equals(Cd))
                {

                    cost = cost + rs.getDouble("CQ") * rs.getDouble("CR");
                }
                System.out.println(rs.getString("CD") + "= " + cost);
            }

            // Unit and quantity come from the last row of the item with a positive quantity.
            for (int i = 1; i <= rt; i++)
            {
                rs.absolute(i);
                String tL = rs.getString("PTITLE");
                String tM = rs.getString("ITEM");
                String cD = rs.getString("CD");
                if (tL.equals(Tl) && tM.equals(Tm) && rs.getDouble("QTY") > 0.0)
                {
                    unt = rs.getString("PUNIT");
                    itemQty = rs.getDouble("QTY");
                }

                // ok takes the last matching row. If none matches it stays 0, absolute(0) fails,
                // and the catch prints the error and ends the call before the second pass.
                if (tL.equals(Tl) && tM.equals(Tm) && cD.equals(Cd) && rs.getDouble("QTY") > 0.0)
                {
                    ok = i;
                }
            }
            rs.absolute(ok);
            double ThisRate;
            double ItemQ = rs.getDouble("QTY");
            rs.updateDouble("CQ", qty);
            SType = rs.getString("COSTID");
            // ThisRate is whatever GetRate returns for this row's COSTID and Cd.
            ThisRate = new GetRate().GetRate(SType, Cd);
            rs.updateDouble("CR", ThisRate);

            // Continuing the example, qty 4 at rate 5 raises cost to 60, and an item quantity of
            // 12 gives ItemRate 5; ItemQ is positive because row ok was chosen with QTY > 0.
            cost = cost + qty * ThisRate;
            ItemRate = cost / ItemQ;
            rs.updateDouble("PRATE", ItemRate);
            rs.updateRow();
            rs.moveToCurrentRow();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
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

        // apply the new rate, unit and quantity to all rows of the item
        rs = null;
        conn = null;
        pstmt = null;
        rt = 0;
        try
        {
            // A fresh connection and result set, so this pass reads the rows as the first pass
            // left them.
            conn = getConnection();
            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                rt++;
            }
            int i;
            // Every row of Tl and Tm, including rows with zero quantity, gets the same rate, unit
            // and quantity.
            for (i = 1; i <= rt; i++)
            {
                rs.absolute(i);
                String tL = rs.getString("PTITLE");
                String tM = rs.getString("ITEM");
                if ((tL.equals(Tl) && tM.equals(Tm)))
                {
                    rs.updateDouble("PRATE", ItemRate);
                    rs.updateString("PUNIT", unt);
                    rs.updateDouble("QTY", itemQty);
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
