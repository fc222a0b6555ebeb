/*
 * Builds the project picker: a read-only, one-column JTable with each distinct project title from
 * MYPROJECTS in the embedded Derby database. Titles are shown with a two-space prefix, and the
 * selection listener strips it off to recover the title. Selecting a row stores the title in the
 * shared static XPro and in CFFView.title. It then clears the other per-project views and
 * selection indexes and rebuilds the dependent tables. Finally it switches toolbar buttons on or
 * off and refreshes the cost and contract totals.
 */
package cff;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class XProjects {

   public int TheDay;
   public int TheMonth;
   public int TheYear;
   static JTableHeader header;
   public static String XPro;
   public static double Lur;
   public static int Lid;
   static int lastNo;

   /**
    * Opens a new connection to the embedded Derby database Costs on each call, creating the
    * database if it does not exist. The caller must close the connection.
    */
   public static Connection getConnection() throws Exception {
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
   }

   /**
    * If the query fails or MYPROJECTS is empty, reading row 1 throws, the exception is printed,
    * and an empty table is returned.
    */
   public static JTable LTable2() {
    Vector<String> v2 = new Vector<String>();
    Vector<String> v3 = new Vector<String>();
    Vector<Vector> rowData = new Vector<Vector>();
    ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    int rt = 0;
  try {
    conn = getConnection();
    String query = "select * from MYPROJECTS";
    pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
    rs = pstmt.executeQuery();
    // Counts the rows first so that each one can be revisited by absolute position below.
    while (rs.next()) {
     rt++;
    }
    rs.absolute(1);
    v2 = new Vector<String>();
    String name = rs.getString("PTITLE");
    v3 = new Vector<String>();
    v2.addElement(name); v3.addElement("  " + name);
    rowData.addElement(v3);
    // Add each project title only once
    for (int i = 2; i <= rt; i++) {
     // op counts the titles already collected that equal this row's title. A title is added only
     // when op is zero, so duplicates are skipped wherever they appear.
     rs.absolute(i);
     int op = 0;
     v3 = new Vector<String>();
     for (int vv = 0; vv < v2.size(); vv++) {
      // JDBC matches column labels without regard to case, so PTITlE and PTiTle read the same
      // column as PTITLE.
      if (rs.getString("PTITlE").equals(v2.elementAt(vv))) {
       op++;
      }
     }
     if (!rs.getString("PTITlE").equals(name) && op == 0) {
      v2.addElement(rs.getString("PTITLE")); v3.addElement("  " + rs.getString("PTITLE"));
      rowData.addElement(v3);
      name = rs.getString("PTiTle");
     }
    }
   } catch (Exception e) {
   e.printStackTrace();
   } finally {
    try {
     if(rs!=null) rs.close();
     if(pstmt!=null) pstmt.close(); if(conn!=null) conn.close();
    } catch (SQLException ex) {
    ex.printStackTrace();
    }
   }
   Vector<String> columnNames = new Vector();
   columnNames.addElement("Projects List");
   // Cells are never editable; the table is used only for choosing a project.
   JTable table2 = new JTable(rowData, columnNames) {
    public boolean isCellEditable(int row, int column) {
     return false;
    }
   };
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    int vColIndex = 0;
    TableColumn col = table2.getColumnModel().getColumn(vColIndex);
    int width = 217;
    col.setPreferredWidth(width);
    table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ListSelectionModel rowSM = table2.getSelectionModel();
    rowSM.addListSelectionListener(new ListSelectionListener() {
     public void valueChanged(ListSelectionEvent e) {
      ListSelectionModel lsm = (ListSelectionModel) e.getSource();
      if (lsm.isSelectionEmpty()) {
       System.out.println("No rows are selected.");
      } else {
       // substring(2) removes the two leading spaces added when the row was built.
       int SRow = lsm.getMinSelectionIndex(); XPro = table2.getValueAt(SRow, 0).toString().substring(2);
       CFFView.title = XPro; BOQ2.SRow = -1;CFFView.jLabel1.setText("Project: " + CFFView.title);
       CFFView.jScrollPane5.setViewportView(null);
       CostNew.SRow = -1; 
       CFFView.jScrollPane7.setViewportView(null);
       // BOQ2.LTable5 receives the newly chosen title, while the labor, plant and material windows
       // are reset to null.
       CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(XPro)); BOQ2.SRow = -1; CFFView.laborWindow = null;
       CFFView.plantWindow = null;
       CFFView.materialWindow = null;
       CFFView.Subs = null;
       SubCons.Ltable1 = SubCons.LTable2(); 
       CFFView.Mark = null;
       OverHeads.Ltable1 = OverHeads.LTable2();
       // Toolbar components are addressed by index, so these positions must match the toolbar's
       // component order.
       CFFView.jToolBar1.getComponent(15).setEnabled(false);
       CFFView.jToolBar1.getComponent(16).setEnabled(false);
       CFFView.jToolBar1.getComponent(18).setEnabled(true);
       CFFView.jToolBar1.getComponent(20).setEnabled(false);
       CFFView.jToolBar1.getComponent(22).setEnabled(false);
       CFFView.jToolBar1.getComponent(24).setEnabled(false);
       CFFView.jToolBar1.getComponent(28).setEnabled(true);
       CFFView.jobc=BOQ2.jobc1;CFFView.TCost.setText(CFFView.formatter0.format(CFFView.jobc));
       // The contract value is the job cost scaled by the factor 1 + OH2/100, and it is shown in
       // TCont.
       double Conprix=(1+OverHeads.OH2/100)*CFFView.jobc;
       CFFView.TCont.setText(CFFView.formatter0.format(Conprix));
      }
     }
    }
    );
    table2.setGridColor(new Color(210, 230, 250)); table2.setRowHeight(20);
    table2.setBackground(Color.WHITE);
    header = table2.getTableHeader();
    header.setOpaque(true);
    header.setFont(new Font("ARIAL", Font.PLAIN, 11));
    // Header size and preferred size match the 217-pixel column width set above.
    header.setSize(217, 20);
    header.setPreferredSize(new Dimension(217, 20));
    header.setBackground(new Color(172, 201, 232));
    table2.setOpaque(true);
    return table2;
   }

}
