/*
 * Shows a project's markup percentages as a read-only table, totals them into OH2, and lets the
 * user print, export or import them. LTable2 queries the embedded Derby MARKUP table through
 * getConnection for the project that CFFView.title names, builds the table, and sets OH2 as a side
 * effect. Its result is kept in the static Ltable1, which this window displays and prints. Import
 * hands a spreadsheet path to ReadOver, rebuilds Ltable1 and the viewport, and writes the new
 * contract price into the main window's TCont field. The static fields are shared by every window
 * of this class.
 */
package cff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.print.PrinterException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.application.Action;

/**
 * The markup window of the current project: the MARKUP rows (overheads, profit, ...) in percent of
 * the cost, and their total OH2. The rows are written only through the Excel import (ReadOver).
 */
public class OverHeads extends javax.swing.JFrame {

  /**
   * The icon image is looked up next to this class in the cff package and applied in the
   * constructor.
   */
  URL url0=getClass().getResource("con4.png");
  /**
   * Total of the project's percentages, set by each LTable2; the contract price is the cost times
   * (1 + OH2/100).
   */
  static double OH2;
  /**
   * Built once when the class loads, from the MARKUP rows of whichever project CFFView.title names
   * at that moment. Only Import rebuilds it, so a newly opened window shows this table without
   * querying again.
   */
  static javax.swing.JTable Ltable1 =LTable2();


  /** Creates new form OverHeads */
  public OverHeads() {
    // UIManager defaults are global and reach only components created after they are set, so they
    // come before initComponents. They also change windows created later anywhere in the program.
    UIManager.put("MenuItem.font", new Font("SansSerif", Font.PLAIN,12));
    UIManager.put("Menu.font", new Font("SansSerif", Font.PLAIN,12));
    UIManager.put("Viewport.background", new Color(172,201,232));
    UIManager.put("Panel.background", new Color(250, 241, 219));
    UIManager.put("Button.font", new Font("Tahoma",Font.PLAIN,11));

    initComponents();
    setIconImage(Toolkit.getDefaultToolkit().getImage(url0));
    this.setTitle(""+CFFView.title+" : frais généraux et marge");
  }

  /**
   * Each call loads the embedded Derby driver and opens a new connection to the Costs database,
   * creating it on first use because of create=true. The caller owns the connection and must close
   * it, as LTable2 does in its finally block.
   */
  public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
   }

  /**
   * The MARKUP rows of CFFView.title, numbered from 1, with the total as the last row; OH2 takes
   * that total. The cells keep the padding that WriteOver strips: " 1", "  Overheads", "10.00%".
   */
  static JTable LTable2(){
    // OH2 is reset here because the loop adds to it, so every call recomputes it, including the
    // call made by Export.
    OH2=0;
    // US symbols keep the decimal point and the comma grouping whatever the default locale is:
    // 1234.5 gives "1,234.50" and 10 gives "10.00".
    NumberFormat formatter1 = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    Vector rowData = new Vector();
    ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    try{
      conn = getConnection();
      // The project name is bound as a parameter. The query has no ORDER BY, so rows are numbered
      // in the order Derby returns them.
      pstmt = conn.prepareStatement("select * from MARKUP where PROJECT=?");
      pstmt.setString(1, CFFView.title);
      rs = pstmt.executeQuery();
      int sc=0;
      while (rs.next()){
          sc++;
          Vector v = new Vector();
          v.addElement(" " + sc);
          v.addElement("  "+rs.getString("ITEM"));
          // getDouble reads a SQL NULL as 0.0, so such a row shows 0.00% and adds nothing to OH2.
          v.addElement(formatter1.format(rs.getDouble("PERCENT"))+"%");
          // Worked example: rows of 10 and 5 give OH2 = 15, which the total row shows as "15.00%".
          OH2=OH2+rs.getDouble("PERCENT");
          rowData.addElement(v);
      }
      // The total row is appended only after the loop finishes. If the query throws, the table
      // keeps the rows read so far without a total, and OH2 holds their partial sum.
      Vector v6 = new Vector();
      v6.addElement("");
      v6.addElement("  Total");
      v6.addElement(formatter1.format(OH2)+"%");
      rowData.addElement(v6);
    }
    catch (Exception e) {e.printStackTrace();}
    finally{
      try {
            // The resources close in reverse order of opening, skipping any that a failed try
            // never opened.
            if(rs!=null) rs.close(); if(pstmt!=null) pstmt.close(); if(conn!=null) conn.close();
      } catch (SQLException e) { e.printStackTrace();}
    }

    Vector<String> columnNames = new Vector();
    columnNames.addElement("ID");
    columnNames.addElement("Description");
    columnNames.addElement("Pourcentage");
    // The anonymous subclass makes every cell read-only and sets each cell's alignment and colour
    // at render time.
    javax.swing.JTable table2 = new JTable(rowData, columnNames)
      {
      public boolean isCellEditable(int row, int column){
      return false;
      }
      @Override
      public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
            Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
            // The cast relies on the cell renderer being a JLabel, which holds for the default
            // table renderer; a renderer of another type would throw here.
            JLabel jl=(JLabel) c;
            // Column 1, the description, is left-aligned; the ID and percentage columns are
            // centred.
            if (vColIndex==1){
            jl.setHorizontalAlignment(JLabel.LEFT);
            }else{
            jl.setHorizontalAlignment(JLabel.CENTER);
            }
            // One renderer component paints many cells, so black must be set on every call;
            // otherwise the red of the last row would carry over to cells painted after it.
            c.setForeground(java.awt.Color.BLACK);
            // The last row is the total that LTable2 appends, and it is painted red.
            if (rowIndex == this.getRowCount()-1){
            c.setForeground ( new java.awt.Color ( 255,0,0 ));
            }
            return c;
          }
      };

    // With auto-resize off, the columns keep 30 + 330 + 150 = 510 pixels whatever the width of the
    // scroll pane.
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table2.getColumnModel().getColumn(0).setPreferredWidth(30);
    table2.getColumnModel().getColumn(1).setPreferredWidth(330);
    table2.getColumnModel().getColumn(2).setPreferredWidth(150);
    table2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    table2.setGridColor( new java.awt.Color ( 210,230,250 ));
    table2.setRowHeight(20);

    javax.swing.table.JTableHeader header = table2.getTableHeader();
    header.setOpaque(true);
    header.setFont(new Font("ARIAL", Font.PLAIN, 12));
    header.setPreferredSize(new java.awt.Dimension(520, 20));
    header.setBackground(new Color(172,201,232));
    table2.setOpaque(true);
    return table2;
  }

 @Action
  public void prinMat() throws PrinterException {
   // The font is set on the shared table itself, so the on-screen table keeps Arial 11 after
   // printing.
   Ltable1.setFont(new Font("Arial", Font.PLAIN,11));
   // FIT_WIDTH scales the table down to the page width when needed, and JTable.print puts the page
   // number in place of {0} in the footer. A printer failure reaches the caller as
   // PrinterException.
   Ltable1.print(javax.swing.JTable.PrintMode.FIT_WIDTH, new MessageFormat("Frais généraux et marge"),
              new MessageFormat("Page - {0}"));
  }

 @Action
  public void ExitMat() {
  // Only this frame is disposed; the static table, the scroll pane and OH2 remain.
  dispose();
  }

  @Action
  public void Export() {
    XlsChooser.exportXls(new XlsChooser.Job() {
      public void run(String path) throws Exception {
        // WriteOver receives a freshly queried table rather than Ltable1, so the export follows
        // the database as it is now. Building that table also resets OH2.
        new WriteOver(LTable2(), path);
      }
    });
  }

  @Action
  public void Import() {
    XlsChooser.importXls(new XlsChooser.Job() {
      public void run(String path) throws Exception {
        new ReadOver(path);
        // ReadOver has refreshed the window's table and OH2; the printed table and the main
        // window's contract price follow.
        Ltable1=LTable2();
        // jScrollPane1 is static and each constructor replaces it, so this shows the new table in
        // the most recently opened window.
        jScrollPane1.setViewportView(Ltable1);
        // Worked example: OH2 = 15 and CFFView.jobc = 200,000 give (1 + 0.15) × 200,000 = 230,000,
        // which formatter0 formats into TCont.
        double Conprix=(1.0+OH2/100.0)*CFFView.jobc;
        CFFView.TCont.setText(CFFView.formatter0.format(Conprix));
      }
    });
  }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMenuItem5 = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuItem2 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(620, 501));
        setName("Form"); // NOI18N
        setResizable(false);

        jPanel1.setName("jPanel1"); // NOI18N

        jScrollPane1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setViewportView(Ltable1);
        jScrollPane1.getViewport().setBackground(new java.awt.Color(255, 255, 255));

        jLabel1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 12));
        jLabel1.setText("Frais généraux et bénéfice, en pourcentage du coût des travaux.");
        jLabel1.setName("jLabel1"); // NOI18N

        // The action map binds each @Action method of this class by name, so every string passed
        // to get must match a method name exactly, such as "prinMat".
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cff.CFFApp.class).getContext().getActionMap(OverHeads.class, this);
        jButton1.setAction(actionMap.get("Import")); // NOI18N
        // setAction takes the button's text from the action, so setText must come after it to keep
        // the label given here.
        jButton1.setText("importer");
        jButton1.setName("jButton1"); // NOI18N

        jButton2.setAction(actionMap.get("Export")); // NOI18N
        jButton2.setText("exporter");
        jButton2.setName("jButton2"); // NOI18N

        jButton3.setAction(actionMap.get("prinMat")); // NOI18N
        jButton3.setText("imprimer");
        jButton3.setName("jButton3"); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The label, the table and the button row share a left edge 37 pixels in, and the label
        // and the table are both held at 513 pixels wide.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 513, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 513, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)))
                .addContainerGap(70, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 313, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addContainerGap(45, Short.MAX_VALUE))
        );

        jMenuBar1.setName("jMenuBar1"); // NOI18N

        jMenu1.setText("Fichier");
        jMenu1.setName("jMenu1"); // NOI18N

        jMenuItem1.setAction(actionMap.get("prinMat")); // NOI18N
        jMenuItem1.setName("jMenuItem1"); // NOI18N
        jMenuItem1.setText("imprimer");
        jMenu1.add(jMenuItem1);

        jSeparator1.setName("jSeparator1"); // NOI18N
        jMenu1.add(jSeparator1);

        jMenuItem5.setAction(actionMap.get("Import")); // NOI18N
        jMenuItem5.setText("Import");
        jMenuItem5.setName("jMenuItem5"); // NOI18N
        jMenu1.add(jMenuItem5);

        jMenuItem4.setAction(actionMap.get("Export")); // NOI18N
        jMenuItem4.setText("Export");
        jMenuItem4.setName("jMenuItem4"); // NOI18N
        jMenu1.add(jMenuItem4);

        jSeparator2.setName("jSeparator2"); // NOI18N
        jMenu1.add(jSeparator2);

        jMenuItem2.setAction(actionMap.get("ExitMat")); // NOI18N
        jMenuItem2.setName("jMenuItem2"); // NOI18N
        jMenuItem2.setText("Sortie");
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    // Variables declaration
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JMenuItem jMenuItem5;
    private javax.swing.JPanel jPanel1;
    /** Built at class load, so ReadOver can refresh it even when the window was never opened. */
    public static javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration
}
