/*
 * Deletes one project, named by the constructor argument, from the embedded database and then
 * refreshes the Swing views that list projects and packages. The constructor runs four database
 * passes in order, each on its own connection that is closed in its own finally block: it drops
 * matching MYPROJECTS rows, renumbers P, drops matching SUBC rows, then renumbers ID. Each pass
 * catches and prints its own exception, so a failure in one pass does not stop the later passes or
 * the screen refresh. The refresh reads static components of CFFView and SubCons, which must
 * already exist when this runs.
 */
package cff;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JScrollPane;

public class DelTitle {

    /**
     * Loads the embedded Derby driver and opens the local Costs database, creating it if it is
     * absent; every caller in this class closes the connection it gets in a finally block.
     */
    public static Connection getConnection()
            throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;

    }

    public DelTitle(String TT) {

        //******** Delete MY Projects table  *************** */
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;

        int rt = 0;
        try {

            conn = getConnection();

            String query = "select * from MYPROJECTS";
            // The result set must be scrollable and updatable because the loop below jumps to rows
            // with absolute and removes them with deleteRow.
            pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            // There is no row-count call on a result set, so the cursor is walked to the end to
            // count rows into rt before the positioned loop.
            while (rs.next()) {
                rt = rt + 1;
            }

            for (int y = 1; y <= rt; y++) {
                rs.absolute(y);
                String tR = rs.getString("PTITLE");
                // The comparison is exact and case-sensitive, so a title that differs only in case
                // or spacing is kept.
                if (tR.equals(TT)) {

                    rs.deleteRow();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();

            } catch (SQLException e) {
                e.printStackTrace();

            }

        } //End of "delete MY Projects table" 

        //********* Rewrite project table *****************************  */
        rs = null;
        conn = null;
        pstmt = null;

        rt = 0;
        try {
            conn = getConnection();

            String query = "select * from MYPROJECTS";
            pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt = rt + 1;
            }

            // first move the numbers out of the way, then renumber 1..rt
            for (int y = 1; y <= rt; y++) {
                rs.absolute(y);
                // The loop parks every P value at 2*rt+y so that the second loop can write 1..rt
                // without meeting an old number. For example, rows with P values 2 and 1 become 5
                // and 6, then 1 and 2; writing 1 straight into the first row would briefly
                // duplicate the second row's 1.
                rs.updateInt("P", 2 * rt + y);
                
                rs.updateRow();
                rs.moveToCurrentRow();
            }
                for (int y = 1; y <= rt; y++) {
                  rs.absolute(y);
                  rs.updateInt("P", y);
                  rs.updateRow();
                  rs.moveToCurrentRow();
                }

                

                // gt is the index of the last menu item, so the inclusive loop below visits every
                // item.
                int gt=CFFView.jMenu1.getItemCount()-1;
                System.out.println(gt);
                
                //remove items
                int con=0;
                for (int y = 0; y <= gt; y++) {
                // con stays at 0 until the first match, so only the first item titled TT is
                // removed. Because no further removal happens, the index shift caused by the
                // removal does no harm.
                if (con==0&&CFFView.jMenu1.getItem(y).getText().equals(TT))   {
                CFFView.jMenu1.remove(y);  
                CFFView.jMenu1.repaint();

                // This removes whatever item sits at the same index y in jMenu2; it does not look
                // at that item's text.
                CFFView.jMenu2.remove(y);
                CFFView.jMenu2.repaint();
                con++;
                }
                } 
           
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();

            } catch (SQLException e) {
                e.printStackTrace();

            }

        } //End of "update projects table"

        //**************************** Delete project from SUBC ********************
        rs = null;
        conn = null;
        pstmt = null;

        rt = 0;
        try {
            conn = getConnection();

            String query = "select * from SUBC";
            pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt = rt + 1;
            }

            for (int y = 1; y <= rt; y++) {
                rs.absolute(y);
                String tR = rs.getString("PROJECT");
                // This is the same exact title match used for MYPROJECTS, here applied to the
                // PROJECT column of SUBC.
                if (tR.equals(TT)) {

                    rs.deleteRow();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();

            } catch (SQLException e) {
                e.printStackTrace();

            }

        } // End of "Delete project from SUBC"

                  //**************************** ReWrite SUBC ********************
        rs = null;
        conn = null;
        pstmt = null;

        rt = 0;
        try {
            conn = getConnection();

            String query = "select * from SUBC";
            pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt = rt + 1;
            }

            for (int y = 1; y <= rt; y++) {
                rs.absolute(y);
                // This uses the same two-step renumbering as for P, so the SUBC rows left after
                // the deletion get IDs 1..rt in result-set order.
                rs.updateInt("ID", 2 * rt + y);
                
                rs.updateRow();
                rs.moveToCurrentRow();
            }
                for (int y = 1; y <= rt; y++) {
                  rs.absolute(y);
                  rs.updateInt("ID", y);
                  
                  rs.updateRow();
                  rs.moveToCurrentRow();
                }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();

            } catch (SQLException e) {
                e.printStackTrace();

            }

        } // End of "Rewrite SUBC"

        
        //*********************************************
        JScrollPane jScrollPane6 = CFFView.jScrollPane6;
        // The subcontract list view is rebuilt after the database changes, so it no longer shows
        // the deleted project's rows.
        jScrollPane6.setViewportView(SubList.ListS());

        //************* Refresh Packages Menu ************************
        CFFView.title=null;
        CFFView.Subs = new SubCons();

        SubCons.Ltable1 = SubCons.LTable2();
        SubCons.jScrollPane1.setViewportView(SubCons.Ltable1);

        int SL = SubCons.LTable2().getRowCount();

        CFFView.testMenu2.removeAll();
        CFFView.testMenu2.add(CFFView.PrBOQ("Priced BOQ"));

        CFFView.testMenu2.addSeparator();
        System.out.println("SL= " + SL);

        // The loop stops at SL-1, so the last table row gets no menu entry. Each label drops the
        // first two characters of column 1; for example, a cell of "xxWalls" becomes "Walls".
        for (int u = 0; u < SL - 1; u++) {

            CFFView.testMenu2.add(CFFView.Package(SubCons.LTable2().getValueAt(u, 1).toString().substring(2)));
            
        }

    }

    /**
     * Passing an empty title deletes only rows whose title or project is the empty string before
     * renumbering and refreshing.
     */
    public static void main(String[] args) {

        new DelTitle("");

    }

}
