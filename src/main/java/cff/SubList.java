/*
 * Reads the subcontractor names stored in the embedded Derby table SUBC and offers them either as
 * a one-column Swing table (ListS) or as a plain Vector (vS). Both methods open their own
 * connection through getConnection, scan the full result set by absolute row number, and keep each
 * SUBCON value only the first time it appears, in table order. Selecting a row in the table
 * records its index in SRow and the bare name in subcont. It then clears the selection index of
 * LaborCat, PlantList and MatList and puts newly built tables from those three classes into
 * CFFView's scroll panes.
 */
package cff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SubList {


    public int TheDay;
    public int TheMonth;
    public int TheYear;

    /**
     * Header of the last table built by ListS; each call replaces it.
     */
    static JTableHeader header;
    public static String XPro;
    public static double Lur;
    public static int Lid;

    /**
     * Row index last selected in the ListS table, or -1 before any selection has been made.
     */
    public static int SRow = -1;

    static int lastNo;

    /**
     * Name of the selected subcontractor, with the two leading spaces that ListS adds to every
     * cell removed.
     */
    static String subcont = "";

    /**
     * Loads the Derby embedded driver and opens the local database Costs, creating it when absent;
     * each call returns a new connection that the caller must close.
     */
    public static Connection getConnection() throws Exception {

        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public static JTable ListS() {
        int rr = 0;
        Vector rowData = new Vector();

        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;
        String query;
        try {
            conn = getConnection();

            // The query has no filter, so names from every project stored in SUBC end up in the
            // list.
            query = "select * from SUBC";
            // A scrollable result set is needed because the counting loop leaves the cursor past
            // the last row, and rows are then revisited with absolute().
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt++;

            }

            //**** controle de nombre de ressource
            if (rt > 0) {
                // Row numbers for absolute() start at 1; the first name is taken without a
                // duplicate check.
                rs.absolute(1);
                Vector v2 = new Vector();
                String name = rs.getString("SUBCON");
                Vector v3 = new Vector();
                // v2 keeps the raw names for duplicate checks, while rowData gets the same name
                // with two leading spaces as a one-cell row.
                v2.addElement(name);
                v3.addElement("  " + name);
                rowData.addElement(v3);

                for (int i1 = 2; i1 <= rt; i1++) {
                    rs.absolute(i1);
                    int op = 0;
                    v3 = new Vector();
                    // op counts earlier names equal to this one; for rows A, B, A the third row
                    // gives op 1 and is skipped, leaving the rows "  A" and "  B".
                    for (int vv = 0; vv < v2.size(); vv++) {
                        if (rs.getString("SUBCON").equals(v2.elementAt(vv).toString())) {
                            op++;
                        }
                    }
                    if (op == 0) {
                        v2.addElement(rs.getString("SUBCON"));
                        v3.addElement("  " + rs.getString("SUBCON"));
                        rowData.addElement(v3);
                    }
                }

            }

        } catch (Exception exception) {
            // On any failure the table is still built from whatever rows were collected, possibly
            // none.
            exception.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }

        Vector<String> columnNames = new Vector();
        columnNames.addElement("Les Sous-traitants Liste");

        // Cells cannot be edited; the renderer left-aligns each cell and uses its text as the
        // tooltip, so a name wider than the column can still be read.
        final JTable table2 = new JTable(rowData, columnNames) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {

                Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
                JLabel jl = (JLabel) c;
                jl.setHorizontalAlignment(SwingConstants.LEFT);
                jl.setToolTipText(jl.getText());

                return c;
            }
        };

        // Auto-resize is off, so the column keeps the fixed 217 pixel width, which
        // matches the header size below.
        table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        int vColIndex = 0;
        TableColumn col = table2.getColumnModel().getColumn(vColIndex);
        int width = 217;

        col.setPreferredWidth(width);
        table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        ListSelectionModel rowSM = table2.getSelectionModel();

        ListSelectionListener listener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                ListSelectionModel lsm
                        = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {

                    // With single selection, the minimum index is the selected row.
                    SRow = lsm.getMinSelectionIndex();

                    // substring(2) drops the two-space prefix added when the row was built, giving
                    // the name as stored in SUBCON.
                    subcont = table2.getValueAt(SRow, 0).toString().substring(2);

                    // The other three lists lose their selection index before their tables are
                    // rebuilt and placed in CFFView's panes 1, 3 and 4.
                    LaborCat.SRow=-1;
                    PlantList.SRow=-1;
                    MatList.SRow=-1;

                    CFFView.jScrollPane1.setViewportView(LaborCat.LTable2());
                    CFFView.jScrollPane3.setViewportView(PlantList.LTable3());
                    CFFView.jScrollPane4.setViewportView(MatList.LTable4());

                }

            }
        };
        rowSM.addListSelectionListener(listener);
        table2.setGridColor(new Color(210, 230, 250));
        table2.setRowHeight(20);
        table2.setBackground(Color.WHITE);
        // The header is fixed at 217 by 20 pixels, the same width as the column.
        header = table2.getTableHeader();
        header.setOpaque(true);
        header.setFont(new java.awt.Font("ARIAL", Font.PLAIN, 11));
        header.setSize(217, 20);
        header.setPreferredSize(new Dimension(217, 20));
        header.setBackground(new Color(172, 201, 232));
        table2.setOpaque(true);



        return table2;
    }

    /**
     * Returns the distinct SUBCON values of all SUBC rows in first-seen order, without the padding
     * used by ListS; on an error, the names gathered so far are returned.
     */
    public static Vector vS() {
        Vector vx = new Vector();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 0;
        String query;
        try {
            conn = getConnection();

            query = "select * from SUBC";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt++;

            }

            //**** controle de nombre de ressource
            if (rt > 0) {
                rs.absolute(1);

                String name = rs.getString("SUBCON");


                vx.addElement(name);


                for (int i1 = 2; i1 <= rt; i1++) {
                    rs.absolute(i1);
                    int op = 0;

                    for (int vv = 0; vv < vx.size(); vv++) {
                        if (rs.getString("SUBCON").equals(vx.elementAt(vv).toString())) {
                            op++;
                        }
                    }
                    // A row is skipped when its name equals the one added last or any name already
                    // in vx; otherwise it is appended and becomes the new last name.
                    if (rs.getString("SUBCON").equals(name) || op != 0) {
                    } else {
                        vx.addElement(rs.getString("SUBCON"));

                        name = rs.getString("SUBCON");
                    }
                }

            }
            
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                if(rs!=null) rs.close();
                if(pstmt!=null) pstmt.close();
                if(conn!=null) conn.close();
            } catch (SQLException exception) {
                exception.printStackTrace();
            }
        }


        return vx;
    }
}
