/*
 * Builds the cost breakdown table for one bill-of-quantities item, keyed by project title and
 * item. LTable5 reads the item's saved cost rows from the embedded Derby table MYPROJECTS. It then
 * appends one row for each labor, plant, material or subcontract pick currently selected in
 * LaborCat, PlantList, MatList and SubList, and inserts those picks into MYPROJECTS unless the
 * same description is already saved for the item. It returns a read-only JTable ending in a Total
 * row. State passes through static fields: the other lists' SRow indexes and BOQ2's item data are
 * read, while the table's selection listener writes SRow, Mid, costElement, costQty, costType and
 * unt2 and fills CFFView.jScrollPane7.
 */
package cff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CostNew {

    /**
     * One slot per cost type: [0] "L", [1] "P", [2] "M", [3] "S". A slot is set when a row of that
     * type is appended in LTable5, which never clears a slot.
     */
    static String[] cif = {"", "", "", ""};
    /**
     * costElement, costQty, costType and Mid are written by the table's selection listener from
     * the selected row's cells, so they describe whichever row was picked last.
     */
    public static String costElement;
    /**
     * Index of the row selected in the returned table, set by the selection listener; stays -1
     * until a row is picked.
     */
    public static int SRow = -1;
    public static String costQty;
    public static String Cid = "";
    public static double mur;
    public static int Mid;
    public static String costType;
    /**
     * Two decimals with comma grouping and US symbols, so 1234.5 prints as "1,234.50"; the insert
     * pass strips the commas again before parsing.
     */
    static NumberFormat formatter = new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * One decimal with comma grouping, used for the rates of saved rows, e.g. 12.34 prints as
     * "12.3".
     */
    static NumberFormat formatter3 = new DecimalFormat("#,###,##0.0", new DecimalFormatSymbols(Locale.US));
    static JTableHeader header;
    /**
     * Counts appended rows dropped as already saved during one call; used to renumber the last
     * cost row and reset to 0 before LTable5 returns a table.
     */
    static int remR = 0;
    static JTableHeader header2;
    static int lastNo;
    /**
     * unt, pqt and itemRate hold the item's unit, quantity and rate read from MYPROJECTS; every
     * row inserted by LTable5 copies them into PUNIT, QTY and PRATE.
     */
    static String unt;
    static double pqt;
    static double itemRate;
    /**
     * Row currently being built; replaced with a fresh Vector for each row, so rows already added
     * to rowData are not shared.
     */
    static Vector v = new Vector();
    static String unt2;
    /**
     * Descriptions of the current labor, plant, material and subcontract picks; the insert pass
     * compares row descriptions against them to choose each new row's COSTID.
     */
    static String itL, itP, itM, itS;
    /**
     * Sum of rate times CQ over the saved rows only; new picks add nothing since their cost starts
     * at 0. The renderer reads it to colour the Total row.
     */
    static double total = 0;

    /**
     * Opens a new embedded Derby connection to the Costs database, creating the database if
     * absent. Every caller here closes the connection in a finally block.
     */
    public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    /**
     * Builds rows in three passes: saved MYPROJECTS rows for title and Element, then new picks
     * from the category lists, then inserts the new picks into MYPROJECTS while dropping those
     * already saved. The rows back a JTable whose last row is the Total. Returns null when only
     * the Total row exists, i.e. no cost rows at all.
     */
    public static JTable LTable5(String title, String Element) {

        // Empties the detail pane so it shows nothing until a row of the new table is selected.
        CFFView.jScrollPane7.setViewportView(null);
        int rr = 0;
        int lineNo = 0;

        total = 0;
        Vector rowData = new Vector();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int isSub = 0, isOwn = 0;
        // With no BOQ item selected nothing is read, rowData stays empty, and the returned table
        // has no rows, not even a Total row.
        if (BOQ2.SRow != -1) {
            try {
                conn = getConnection();
                String query = "select * from MYPROJECTS";

                // A scrollable, updatable result set is required: rows are reached with absolute()
                // and new rows are added with moveToInsertRow() later on.
                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                rs = pstmt.executeQuery();
                
                // The rows are counted first, so the loop below can visit them by 1-based index
                // with absolute().
                while (rs.next()) {
                    rr = rr + 1;
                }
                lastNo = rr + 1;
                
               
                v = new Vector();
                for (int i = 1; i <= rr; i++) {
                    rs.absolute(i);
                    String typ = rs.getString("COSTID");
                    // Only rows for this title and item are used. When several such rows have a
                    // QTY of 0 or more, the last one read sets the unit, quantity and rate used
                    // for new inserts.
                    if (rs.getString("Ptitle").equals(title) && rs.getString("Item").equals(Element) && rs.getDouble("QTY") >= 0) {
                        unt = rs.getString("PUNIT");
                        pqt = rs.getDouble("QTY");
                        itemRate = rs.getDouble("PRATE");
                    }
                    // isSub records that the item already has a subcontract row; isOwn records
                    // that it has a labor, plant or material row. These flags block mixing the two
                    // kinds below.
                    if (rs.getString("Ptitle").equals(title) && rs.getString("Item").equals(Element) && rs.getString("COSTID").equals("S")) {
                        isSub = 1;
                    }
                    if (rs.getString("Ptitle").equals(title) && rs.getString("Item").equals(Element) && rs.getString("COSTID").equals("L")) {
                        isOwn = 1;
                    }
                    if (rs.getString("Ptitle").equals(title) && rs.getString("Item").equals(Element) && rs.getString("COSTID").equals("P")) {
                        isOwn = 1;
                    }
                    if (rs.getString("Ptitle").equals(title) && rs.getString("Item").equals(Element) && rs.getString("COSTID").equals("M")) {
                        isOwn = 1;
                    }
                    // Only rows with a non-empty CD become table lines. lineNo runs across all
                    // types, so IDs come out like "L1", "M2", "S3" in read order.
                    if (rs.getString("Ptitle").equals(title) && rs.getString("Item").equals(Element) && !rs.getString("CD").equals("")) {
                        lineNo = lineNo + 1;
                        v = new Vector();
                        v.addElement("" + typ + lineNo);
                        v.addElement("  " + rs.getString("CD"));
                        // Labor and plant are shown per hour; a material's unit comes from
                        // GetUnit, and a subcontract row uses its own PUNIT.
                        String Unt = " hr";
                        if (rs.getString("COSTID").equals("M")) {
                            Unt = new GetUnit().GetUnit("M", rs.getString("CD").toString());
                        }
                        if (rs.getString("COSTID").equals("S")) {
                            Unt = rs.getString("PUNIT");
                        }

                        // A subcontract row shows its stored PRATE; other types take their rate
                        // from GetRate by type and code, not from the CR stored with the row.
                        double rate = 0.0;
                        if (!rs.getString("COSTID").equals("S")) {
                            rate = new GetRate().GetRate(rs.getString("COSTID").toString(), rs.getString("CD").toString());
                        }

                        if (rs.getString("COSTID").equals("S")) {
                            rate = rs.getDouble("PRATE");
                        }
                        
                         v.addElement(formatter3.format(rate) + "/" + Unt);
                        v.addElement("  " + formatter.format(rs.getDouble("CQ")));
                        // Cost is rate times CQ, e.g. a rate of 12.5 and CQ of 4 give "50.00",
                        // which is also added to total.
                        double tot = rate * rs.getDouble("CQ");
                        total = total + rate * rs.getDouble("CQ");
                        v.addElement("  " + formatter.format(tot));
                        rowData.addElement(v);
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();

            } finally {
                try {
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
                } catch (SQLException sqe) {
                    sqe.printStackTrace();
                }
            }

            // rdata marks where the new picks begin in rowData; the insert pass starts from this
            // index.
            int rdata = rowData.size();

            
            // A sublet item refuses own-resource picks: the message is shown, and the labor, plant
            // and material blocks below are skipped because each requires isSub == 0.
            if ((LaborCat.SRow > -1 || PlantList.SRow > -1 || MatList.SRow > -1) && isSub != 0) {
                Frame f = new Frame();
                new MsgBox(f, "Item " + BOQ2.item + " is sublet to a Subcontractor. You can not add Labor,Plant, or Material cost to subet Items." , false);
            }
            // Appends the selected labor entry. absolute() is 1-based and the selection 0-based,
            // so selection 0 reads row 1 of Labor2. Quantity and cost start at 0.0.
            if (LaborCat.SRow > -1 && isSub == 0) {

                // Incremented before use, so the new row continues the saved rows' numbering, e.g.
                // "L3" after two saved rows.
                lineNo = lineNo + 1;
                rs = null;
                conn = null;
                pstmt = null;
                try {

                    conn = getConnection();

                    String query = "select * from Labor2";

                    pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                    rs = pstmt.executeQuery();



                    while (rs.next()) {
                        rr = rr + 1;
                    }
                    lastNo = rr + 1;
                    System.out.println("Total items= " + lastNo);
                    
                   
                    v = new Vector();
                    {
                        int i = LaborCat.SRow + 1;
                        rs.absolute(i);
                        itL = rs.getString("DS");
                        v.addElement("L" + lineNo);
                        v.addElement("  " + itL);
                        String Unt = " hr";
                        double rate = rs.getDouble("LRATE");
                        v.addElement("" + formatter.format(rate) + "/" + Unt);
                        v.addElement(" 0.0");
                        cif[0] = "L";
                        v.addElement(" 0.0");
                        rowData.addElement(v);
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                } finally {
                    try {
                        if(rs!=null) rs.close();
                        if(pstmt!=null) pstmt.close();
                        if(conn!=null) conn.close();
                    } catch (SQLException sqe) {
                        sqe.printStackTrace();
                    }
                }
            }

            // Caterogy 2
            if (PlantList.SRow > -1 && isSub == 0) {

                lineNo = lineNo + 1;
                rs = null;
                conn = null;
                pstmt = null;
                try {

                    conn = getConnection();
                    String query = "select * from PLANT1";

                    pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                    rs = pstmt.executeQuery();


                    while (rs.next()) {
                        rr = rr + 1;
                    }
                    lastNo = rr + 1;
                    System.out.println("Total items= " + lastNo);
                    
                  
                    v = new Vector();
                    {
                        int i = PlantList.SRow + 1;
                        rs.absolute(i);
                        itP = rs.getString("PDS");
                        v.addElement("P" + lineNo);
                        v.addElement("  " + itP);
                        String Unt = " hr";
                        double rate = rs.getDouble("PRENT");
                        v.addElement("" + formatter.format(rate) + "/" + Unt);
                        v.addElement("  0.0");
                        cif[1] = "P";
                        v.addElement("  0.0");
                        rowData.addElement(v);
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                } finally {
                    try {
                        if(rs!=null) rs.close();
                        if(pstmt!=null) pstmt.close();
                        if(conn!=null) conn.close();
                    } catch (SQLException sqe) {
                        sqe.printStackTrace();
                    }
                }
            }

            // Category 3
            if (MatList.SRow > -1 && isSub == 0) {
                lineNo = lineNo + 1;
                rs = null;
                conn = null;
                pstmt = null;
                try {

                    conn = getConnection();
                    String query = "select * from Material1";

                    pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                    rs = pstmt.executeQuery();
                    while (rs.next()) {
                        rr = rr + 1;
                    }
                    lastNo = rr + 1;                    
                    
                    v = new Vector();
                    {
                        int i = MatList.SRow + 1;
                        rs.absolute(i);
                        itM = rs.getString("MDES");
                        v.addElement("M" + lineNo);
                        v.addElement("  " + itM);
                        // The shown unit is the stored unit with its first character removed.
                        String Unt = rs.getString("unit").substring(1);
                        double rate = rs.getDouble("MRATE");
                        v.addElement("" + formatter.format(rate) + "/" + Unt);
                        v.addElement("  0.0");
                        cif[2] = "M";
                        v.addElement("  0.0");
                        rowData.addElement(v);
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                } finally {
                    try {
                        if(rs!=null) rs.close();
                        if(pstmt!=null) pstmt.close();
                        if(conn!=null) conn.close();
                    } catch (SQLException sqe) {
                        sqe.printStackTrace();
                    }
                }
            } //..endCategory 3


            // A subcontract pick is refused when own-resource rows exist or a subcontract row is
            // already saved; only when both flags are 0 is the row added below.
            if (SubList.SRow > -1 && isOwn != 0) {
                Frame f = new Frame();
                new MsgBox(f, "Item " + BOQ2.item + " has Labor,Plant or materials cost componenets previously saved. To sublet this item please delete these elements.", false);
            }
            if (SubList.SRow > -1 && isSub != 0) {
                Frame f = new Frame();
                new MsgBox(f, "Item " + BOQ2.item + " is sublet to a Subcontractor. You can not sublet same item to more than one subcontractor." , false);
            }
            // Appends the subcontract pick: its name comes from SubList.subcont and its unit and
            // quantity from BOQ2. The SUBC row is positioned by index, but none of its columns are
            // read.
            if (SubList.SRow > -1 && isOwn == 0 && isSub == 0) {
                lineNo = lineNo + 1;
                rs = null;
                conn = null;
                pstmt = null;
                try {
                    conn = getConnection();
                    String query = "select * from SUBC";

                    pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                    rs = pstmt.executeQuery();

                    while (rs.next()) {
                        rr = rr + 1;
                    }
                    lastNo = rr + 1;
                    
                    v = new Vector();
                    {
                        int i = SubList.SRow + 1;
                         
                        itS = SubList.subcont;
                        rs.absolute(i);
                         
                        v.addElement("S" + lineNo);
                        v.addElement("  " + itS);
                        String Unt = BOQ2.unit;
                        System.out.println(itL);
                        
                        double rate = 0;
                        // The rate is concatenated unformatted, giving "0.0/" followed by the
                        // unit; the insert pass parses it back to 0.0.
                        v.addElement("" + rate + "/" + Unt);                        
                        v.addElement("  " + formatter.format(BOQ2.bqty));                        
                        cif[3] = "S";
                        v.addElement("  " + formatter.format(0.0));
                        rowData.addElement(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if(rs!=null) rs.close();
                        if(pstmt!=null) pstmt.close();
                        if(conn!=null) conn.close();
                    } catch (SQLException sqe) {
                        sqe.printStackTrace();
                    }
                }
            } //......end category4
            
            // The Total row is always appended last; the insert loop, renderer, selection listener
            // and renumbering all treat the last row as the Total.
            Vector totalRow = new Vector();
            totalRow.addElement("");
            
            totalRow.addElement(" Total");
            totalRow.addElement("");
            totalRow.addElement("");
            
            totalRow.addElement("  " + formatter.format(total));
            rowData.addElement(totalRow);
            System.out.println(total);



            rs = null;
            conn = null;
            pstmt = null;
            int rj = 0;
            // Third pass: each new pick is inserted into MYPROJECTS or, when the same description
            // is already saved for this title and item, removed from the table.
            try {
                conn = getConnection();
                String query = "select * from MYPROJECTS";
                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                rs = pstmt.executeQuery();
                
                Vector v2 = new Vector();
                
                while (rs.next()) {
                    rj = rj + 1;
                }
                int newRowNo = 0;
                
                // Walks only the rows appended after the saved MYPROJECTS rows (index rdata
                // onward) and stops before the last element, which is the Total row. A row removed
                // inside this loop shifts the next row into index i, so i steps back to visit it.
                for (int i = rdata; i < rowData.size() - 1; i++) {                
                    newRowNo = newRowNo + 1;
                    // The new P value continues after the current row count: with 7 rows in
                    // MYPROJECTS, the first new row gets 8, the next 9.
                    int key = newRowNo + rj;
                    System.out.println("vg2= " + key);
                    v2 = (Vector) rowData.elementAt(i);
                    Integer.parseInt(v2.elementAt(0).toString().substring(1));
                    String ND = "";
                    ND = v2.elementAt(1).toString().substring(2);
                    String cst = "";
                    // COSTID is chosen by matching the description against the current picks; a
                    // later match overrides an earlier one, and with no match cst stays "".
                    if (ND.equals(itL)) {
                        cst = "L";
                    }
                    if (ND.equals(itP)) {
                        cst = "P";
                    }
                    if (ND.equals(itM)) {
                        cst = "M";
                    }
                    if (ND.equals(itS)) {
                        cst = "S";
                    }

                    int ok = 0;
                    // Counts saved rows of this title and item whose CD equals the description;
                    // any match makes the pick a duplicate.
                    for (int jj = 1; jj <= rj; jj++) {

                        rs.absolute(jj);

                        if (ND.equals(rs.getString("CD")) && rs.getString("PTITLE").equals(title) && rs.getString("Item").equals(Element)) {
                            ok = ok + 1;
                        }
                    }
                    if (ok > 0) {
                        rowData.removeElementAt(i);
                        i = i - 1;
                        remR = remR + 1;
                    }
                    if (ok == 0) {

                        // The new row is filled on the insert row and written by insertRow();
                        // moveToCurrentRow() returns the cursor so absolute() works for the next
                        // pick.
                        rs.moveToInsertRow();
                        rs.updateInt("P", key);

                        rs.updateString("PTITLE", title);
                        rs.updateString("ITEM", Element);
                        rs.updateString("PUNIT", unt);
                        rs.updateString("COSTID", cst);
                        rs.updateDouble("QTY", pqt);
                        rs.updateString("CD", ND);


                        double qty = 0;
                        // The quantity cell holds a leading space, such as " 0.0" or "  0.0".
                        // Double.parseDouble ignores surrounding whitespace, so this parses to 0;
                        // the grouping commas of a sublet quantity such as "1,250.00" are removed.
                        if (v2.elementAt(3).toString().length() > 0) {
                            qty = Double.parseDouble(MyNumValidator.removeChar(v2.elementAt(3).toString(), ','));
                        }
                        rs.updateDouble("CQ", qty);
                        // The rate is the price cell's text before '/', with commas removed:
                        // "1,250.00/ hr" gives "1,250.00", then "1250.00", then 1250.0.
                        int w = v2.elementAt(2).toString().indexOf("/");
                        String A = v2.elementAt(2).toString().substring(0, w);
                        String B = "";
                        // drop the grouping commas from the formatted rate
                        char q = ',';
                        for (int x = 0; x < A.length(); x++) {
                            if (A.charAt(x) != q) {
                                B = B + A.charAt(x);
                            }
                        }

                        double rate = Double.parseDouble(B);
                        rs.updateDouble("CR", rate);
                        rs.updateDouble("PRATE", itemRate);
                        // Reads COSTID back from the insert row, which was set above. A sublet row
                        // carries its own rate into PRATE; all other types keep the item's rate,
                        // which every row of the item carries.
                        if (rs.getString("COSTID").equals("S")) {
                            rs.updateDouble("PRATE", rate);
                        }
                        rs.insertRow();
                        rs.moveToCurrentRow();
                    }
                }
            } 
            catch (Exception e) {
                // A failure here leaves already inserted rows in place and the table still shows
                // the remaining picks.
                e.printStackTrace();
            } 
            finally {
                try {
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
                } 
                catch (SQLException sqe) {
                    sqe.printStackTrace();
                }
            }


            rs = null;
            conn = null;
            pstmt = null;
            rj = 0;
            try {
                conn = getConnection();
                String query = "select * from MYPROJECTS";
                pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    rj = rj + 1;
                }

                for (int z = rdata; z <= rj; z++) {
                }
            } catch (Exception e) {

                e.printStackTrace();

            } finally {
                try {
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
                } catch (SQLException sqe) {
                    sqe.printStackTrace();
                }
            }
        }
        // Column headings in French: ID, cost element, price, quantity, cost.
        Vector<String> columnNames = new Vector<String>();

        columnNames.addElement("ID");
        columnNames.addElement("Élément de coût");
        columnNames.addElement("Prix");
        columnNames.addElement("Quantité");
        columnNames.addElement("Coût");

        // The table is backed directly by rowData and columnNames, and no cell can be edited.
        JTable table2 = new JTable(rowData, columnNames) {

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;//Disallow the editing of any cell
            }

            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                    int rowIndex, int vColIndex) {
                // Every cell starts black and left-aligned. The Total row turns red when total is
                // nonzero; when total is 0 it is drawn white in plain Arial 12.
                Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);

                c.setForeground(Color.BLACK);
                JLabel jl = (JLabel) c;
                jl.setHorizontalAlignment(SwingConstants.LEFT);                
                if (rowIndex == getRowCount() - 1 ) {

                    if (total != 0) {
                        c.setForeground(new Color(255, 0, 0));
                    }                   
                   
                }
                if (rowIndex == getRowCount() - 1 && total == 0) {
                    c.setFont(new Font("arial", Font.PLAIN, 12));
                     c.setForeground(new Color(255, 255, 255));
                }
 

                // Quantity and cost are right-aligned; price is centred.
                if (vColIndex == 3 || vColIndex == 4) {
                    jl.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                if (vColIndex == 2) {
                    jl.setHorizontalAlignment(SwingConstants.CENTER);
                }

                return c;
            }

            @Override
            public boolean getScrollableTracksViewportHeight() {
                Container viewport = getParent();
                if (!(viewport instanceof JViewport)) {
                    return false;
                }
                return getPreferredSize().width < viewport.getHeight();
            }
        };  //............table..........end of table.................


        // Auto-resize is off, so the preferred widths below are kept and wide content scrolls
        // sideways.
        table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        int vColIndex=0;
        TableColumn col = table2.getColumnModel().getColumn(vColIndex);
        int width = 30;
        col.setPreferredWidth(width);

        vColIndex=1;
        TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
        width = 110;
        col2.setPreferredWidth(width);

         vColIndex=2;
        TableColumn col3 = table2.getColumnModel().getColumn(vColIndex);
        width = 70;
        col3.setPreferredWidth(width);

        vColIndex=3;
        TableColumn col4 = table2.getColumnModel().getColumn(vColIndex);
        width = 65;
        col4.setPreferredWidth(width);
        
         vColIndex=4;
        TableColumn col5 = table2.getColumnModel().getColumn(vColIndex);
        width = 110;

        table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The listener reacts to each selection change in the returned table and drives the detail
        // pane in CFFView.jScrollPane7.
        ListSelectionModel rowSM = table2.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm =
                        (ListSelectionModel) e.getSource();
                // The Total row cannot stay selected; clearing it makes the selection empty, so
                // the branch below resets the pane and its title.
                if (lsm.isSelectedIndex(table2.getRowCount() - 1)) {
                    lsm.clearSelection();
                }
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                    CFFView.jScrollPane7.setViewportView(null);

                  

                    CFFView.jScrollPane7.setBorder(BorderFactory.createTitledBorder(null, "Les articles contenant des éléments de coût sélectionnés", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 102, 204)));                    
                } 
                else {
                    // An ID such as "L3" gives Mid 3 and costType "L".
                    SRow = lsm.getMinSelectionIndex();
                    // Splits the selected row's ID into its type letter (costType) and number (Mid),
                    // and drops the two-space prefix from the description and quantity cells.
                    Mid = Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));
                    costElement = table2.getValueAt(SRow, 1).toString().substring(2);
                    costQty = table2.getValueAt(SRow, 3).toString().substring(2);
                    costType = table2.getValueAt(SRow, 0).toString().substring(0, 1);
                    // Copies every character after the '/' of the price cell, so "12.5/ hr" gives
                    // " hr" as unt2.
                    String a1 = table2.getValueAt(SRow, 2).toString();
                    // the unit is everything after the '/' in the price cell
                    char q1 = '/';
                    String b1 = "";
                    for (int z = 0; z < a1.length(); z++) {
                        if (a1.charAt(z) == q1) {
                            for (int x = z + 1; x < a1.length(); x++) {
                                b1 = b1 + a1.charAt(x);
                            }
                        }
                    }
                    unt2 = b1;
                    
                    // The pane shows SumQty.LTable2 for this title and the selected cost element.
                    CFFView.jScrollPane7.setViewportView(SumQty.LTable2(title, costElement));
                    // A first row "S1" means the item is sublet; the checks above keep a sublet
                    // item to its single subcontract row, so the border names the subcontractor
                    // instead of listing items containing the element.
                    if (!table2.getValueAt(0, 0).toString().equals("S1")) {
                        CFFView.jScrollPane7.setBorder(BorderFactory.createTitledBorder(null, "BOQ Items containing " + costElement, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 102, 204)));
                    }
                    if (table2.getValueAt(0, 0).toString().equals("S1")) {
                        CFFView.jScrollPane7.setBorder(BorderFactory.createTitledBorder(null, "BOQ Items to be executed by " + costElement, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 102, 204)));
                    
                    }

                }
            }
        });

        // Color of grid line
        table2.setGridColor(new Color(210, 230, 250));
        table2.setRowHeight(20);
        // tro is the last cost row, just above the Total. A table holding only the Total row gives
        // -1 and null is returned; an empty table gives -2 and is returned.
        int tro = table2.getRowCount() - 2;
        if (tro == -1) {
            return null;
        }
        // Only the last cost row is renumbered, by subtracting remR. Example: saved L1 and M2, new
        // picks L3 (already saved, so dropped) and P4, leaving remR 1, so P4 becomes P3. When the
        // last cost row is row 0, it is not renumbered.
        if (tro > 0) {
            int vk = Integer.parseInt(table2.getValueAt(tro, 0).toString().substring(1));
            String ty = table2.getValueAt(tro, 0).toString().substring(0, 1);
            table2.setValueAt(ty + (vk - remR), tro, 0);
        }
        remR = 0;
        // The header is styled opaque, Arial 11, light blue, with a fixed 710 by 20 size.
        header = table2.getTableHeader();
        header.setOpaque(true);
        header.setFont(new Font("ARIAL", Font.PLAIN, 11));
        header.setSize(710, 20);
        header.setPreferredSize(new Dimension(710, 20));
        header.setBackground(new Color(172, 201, 232));
        table2.setOpaque(true);
        return table2;

    }
}
