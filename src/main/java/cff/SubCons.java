/*
 * Shows the subcontractors of the current project (CFFView.title) in a read-only table, with a
 * total row, and lets the user add, insert, rename and delete entries, print the table, export it
 * to an .xls file or import one. LTable2 reads every SUBC row from the embedded Derby database,
 * keeps the rows of this project, prices each through GetSubContract and sums the prices into
 * jobc2. Selecting a row fills the static subId, subName and subPrice. newItem, InserItem and
 * editItem set the mode fields roNum, insrt and ed, and SaveItem reads them to pick one write.
 * After a save or delete the table is rebuilt and the CFFView lists and menu are refreshed.
 */
package cff;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jxl.read.biff.BiffException;
import jxl.write.WriteException;

import org.jdesktop.application.Action;

public class SubCons extends javax.swing.JFrame implements ActionListener {
  
  /**
   * Icon for the window frame, found next to this class; the constructor hands it to setIconImage.
   */
  URL url0=getClass().getResource("con4.png");
  /**
   * Row number passed to the save classes, set from lastNo by newItem and from subId by InserItem
   * and editItem.
   */
  int roNum;
  /**
   * 1 makes the next SaveItem insert at roNum; 0 lets ed choose between a new row and a rename.
   */
  int insrt=0;
  /**
   * Index of the table row picked by the last selection event; the listener reads the three cells
   * of this row.
   */
  static int SRow;
  /**
   * LTable2 sets this to the count of all SUBC rows, of every project, plus one. With 7 rows in
   * SUBC, of which 3 belong to this project, lastNo is 8.
   */
  static int lastNo;
  /**
   * 1 only after editItem, which makes the next save a rename; newItem, InserItem, CancelItem and
   * SaveItem set it back to -1.
   */
  static int ed=-1;
  /**
   * Built when the class is first loaded, so the database is queried and CFFView.title is read at
   * that point; CancelItem, SaveItem and deleteItem replace it with a fresh table.
   */
  static javax.swing.JTable Ltable1 =LTable2();
  /**
   * Taken from the selected row's second cell without its two leading spaces; used as the old name
   * in a rename and in the delete prompt.
   */
  public static String subName;
  /**
   * Parsed from the selected row's price cell once the grouping commas are removed.
   */
  public static double subPrice;
  /**
   * Display number of the selected row; 0 stands for no selection.
   */
  public static int subId;
  /**
   * Running sum of the prices shown, reset at the start of every LTable2 call; the renderer of
   * each table reads the value left by the latest call.
   */
  public static double jobc2;

  /**
   * Chooser for Import, built when null and set back to null once a file is approved or the window
   * is closed.
   */
  private static JFileChooser fc;
  /**
   * Chooser for Export, handled the same way as fc.
   */
  private static JFileChooser fc2;
  /**
   * US symbols give a comma for grouping and a dot for decimals, so 1234.5 becomes "1,234.50".
   */
  static NumberFormat formatter = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
  /** Creates new form Form */
  public SubCons() {
    // These UIManager defaults apply to components created afterwards, so they are set before
    // initComponents builds the form.
    UIManager.put("MenuItem.font", new Font("SansSerif", Font.PLAIN,12));
    UIManager.put("Menu.font", new Font("SansSerif", Font.PLAIN,12));
    UIManager.put("Viewport.background", new Color(172,201,232));    
    UIManager.put("Panel.background", new Color(250, 241, 219));
    UIManager.put("Button.font", new Font("Tahoma",Font.PLAIN,11));
       
    initComponents();
    // setTitle follows initComponents because pack inside it sizes the frame first.
    setIconImage(Toolkit.getDefaultToolkit().getImage(url0));
    // The title carries the current project name from CFFView.title.
    this.setTitle(""+CFFView.title+" : sous-traitants");
  }
  
  /**
   * Opens a new embedded connection on each call; create=true creates the Costs database on first
   * use. Callers must close the connection.
   */
  public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
   }
  
  //create table
  public static JTable LTable2(){
    // rr counts every row the query returns; the rows are then revisited by position, and only
    // this project's rows with a non-negative SRATE are shown.
    int rr=0;
    // Reset so the total row sums only the rows of this build.
    jobc2=0;
    NumberFormat formatter1 = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));

    Vector rowData = new Vector();
    ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    
    try{ 
      //get connection with the database
      conn = getConnection();
      //prepare a SQL statment
      String query="select * from SUBC";
      // A scrollable cursor is needed because the counting loop leaves it past the last row, and
      // absolute(i) then jumps back to each row by number.
      pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
      //get results from the data base
      rs = pstmt.executeQuery();
        // Counts all SUBC rows, of any project; lastNo depends on this count and not on the number
        // of rows shown.
        while (rs.next()){
        rr++;
        }        
        //lastNo is the next number to be appended to the table
        //rr plus one is the last integer of the list
        lastNo=rr+1;
      // Numbers the shown rows 1, 2, 3 and so on; a skipped database row does not use up a number.
      int sc=0;
      for (int i = 1; i <= rr; i++) {//create rows
        //create a vector for each line
        Vector v = new Vector();
        //jump to the counted row directly
        rs.absolute(i);
        //validate before display
        if (rs.getString("PROJECT").equals(CFFView.title)&&rs.getDouble("SRATE")>=0){  
          // The ID column is the position among the displayed rows, counted from 1. It is not a
          // database key, so subId later holds this display number.
          sc++;
          // One leading space, which the selection listener strips with substring(1) before
          // parsing the number.
          v.addElement(" " + sc);        
          // Two leading spaces, stripped with substring(2) in the selection listener and when the
          // menu entries are rebuilt.
          v.addElement("  "+rs.getString("SUBCON"));
          // The price is computed per subcontractor from the project title and the name; it is not
          // read from this row.
          double val= new GetSubContract().GetSubContract(CFFView.title, rs.getString("SUBCON"));
          v.addElement(formatter1.format(val));
          jobc2=jobc2+val;
          //add each line vector to one vector of the whole table
          rowData.addElement(v);
        
        }        
      }//END OF FOR LOOP
            // Added after the loop even when no row matched, so a completed build always ends with
            // the total row. For prices 1,000.00 and 2,500.50 the total cell reads "  3,500.50".
            Vector v6 = new Vector();
          v6.addElement("");
          v6.addElement("  Total");
          v6.addElement("  "+formatter1.format(jobc2));
          rowData.addElement(v6);
    } 
    catch (Exception e) {e.printStackTrace();} 
    finally{
      try {
            // Each resource is checked for null because the failure may come before it was opened,
            // and each is closed in the reverse order of opening.
            if(rs!=null) rs.close(); if(pstmt!=null) pstmt.close(); if(conn!=null) conn.close();
      } catch (SQLException e) { e.printStackTrace();}          
    }//FINNALY
    
    //column names vector
    Vector<String> columnNames = new Vector();
    columnNames.addElement("ID");
    columnNames.addElement("sous-traitant");
    columnNames.addElement("Prix de la sous-traitance");
    // a Constructor for non editable table
    javax.swing.JTable table2 = new JTable(rowData, columnNames)
      {
      // Cells cannot be edited, so the strings the listener parses keep the format LTable2 gave
      // them.
      public boolean isCellEditable(int row, int column){
      return false;
      }
      @Override
      public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
            Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
            JLabel jl=(JLabel) c;
            if (vColIndex!=0&&vColIndex!=2){
            jl.setHorizontalAlignment(JLabel.LEFT);
            }else{
            jl.setHorizontalAlignment(JLabel.CENTER);
            }
            // Every cell starts black, so only the last row gets another colour.
            c.setForeground(java.awt.Color.BLACK);
            if (rowIndex == this.getRowCount()-1&& jobc2!=0){
            c.setForeground ( new java.awt.Color ( 255,0,0 ));
            }
            if (rowIndex == this.getRowCount()-1&& jobc2==0){
            c.setFont(new java.awt.Font("arial", Font.PLAIN, 12));
            c.setForeground ( new java.awt.Color ( 255,255,255 ));
            }
            return c;
          }
      };
    
    // Change column widths
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    int vColIndex = 0;
    TableColumn col = table2.getColumnModel().getColumn(vColIndex);
    int width = 30;
    col.setPreferredWidth(width);    
    vColIndex = 1;
    TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
    width = 330;
    col2.setPreferredWidth(width);
    vColIndex = 2;
    TableColumn col3 = table2.getColumnModel().getColumn(vColIndex);
    width = 150;
    col3.setPreferredWidth(width);


    //Row selection
    table2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    table2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

    //Row Selections
      javax.swing.ListSelectionModel rowSM = table2.getSelectionModel();
      // Turns a row selection into subId, subName and subPrice for the edit, insert and delete
      // actions.
      rowSM.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

        @Override
      public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                javax.swing.ListSelectionModel lsm =
                        (javax.swing.ListSelectionModel) e.getSource();
                  // The total row cannot be selected, so subId, subName and subPrice are only ever taken from
                  // a real subcontractor row.
                  if(lsm.isSelectedIndex(table2.getRowCount()-1)){
                  // Clearing the selection fires another event with an empty selection, which the
                  // next check passes over.
                  lsm.clearSelection();}                
                if (!lsm.isSelectionEmpty()) {
                    // Find out which indexes are selected.
                    SRow= lsm.getMinSelectionIndex();
                    // The ID cell " 3" loses its space and gives subId 3.
                    subId= Integer.parseInt(table2.getValueAt(SRow,0).toString().substring(1));
                    // The name cell "  Plumbing" becomes "Plumbing".
                    subName= table2.getValueAt(SRow,1).toString().substring(2);

                    // strip the grouping separator before parsing the price
                    char q=',';
                    String vx="";
                    String vx1 = table2.getValueAt(SRow,2).toString();
                      // Copies every character except commas, so "12,500.50" becomes "12500.50"
                      // and subPrice 12500.5.
                      for (int w=0;w<vx1.length();w++){
                      if (vx1.charAt(w)!=q){
                        vx=vx+vx1.charAt(w);
                      }
                      }
                    subPrice=Double.parseDouble(vx);
                }
      }
      });


    //grid color & row height
    table2.setGridColor( new java.awt.Color ( 210,230,250 ));
    // Grid colour and row height are set on every new table, because each rebuild creates a new
    // JTable.
    table2.setRowHeight(20);

    
    // Header font
    javax.swing.table.JTableHeader header = table2.getTableHeader();
    // The header is 520 pixels wide, the same width the table is laid out in, and gets the
    // viewport colour set in the constructor.
    header = table2.getTableHeader();
    header.setOpaque(true);
    Font font33 = new Font("ARIAL", Font.PLAIN, 12);
    header.setFont(font33);
    header.setSize(520,20);
    header.setPreferredSize(new java.awt.Dimension(520, 20));
    header.setBackground(new Color(172,201,232));
    table2.setOpaque(true);
    return table2;

    
  }

   /**
    * Prepares a new entry: roNum takes lastNo, and with insrt 0 and ed -1 the next SaveItem goes
    * to SubSave. The selection and subId stay as they are.
    */
   @Action
  public void newItem () {
  roNum=lastNo;
  insrt=0;
  ed=-1;
  Des.setEditable(true);
  Des.setBackground(Color.WHITE);
  }
  
   /**
    * Prepares an insert at the selected row's display number; insrt 1 decides the next SaveItem
    * whatever ed holds.
    */
   @Action
  public void InserItem () {
    // A subId of 0 means that no row is selected. Cancel, save and delete reset it to 0, as they
    // rebuild the table, and a selection sets it to at least 1.
    if (subId==0){
      // The message box gets a new Frame as its owner; the method returns without touching the
      // mode fields.
      Frame f= new Frame();
      new MsgBox(f,"Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne pour insérer une nouvelle.",false);
      return;
    }     
  // roNum keeps the number of the row selected now, since the rebuild after the save clears subId.
  roNum=subId;
  insrt=1;//INSERT ONTO LINE 
  ed=-1;
  Des.setEditable(true);
  Des.setBackground(Color.WHITE);
  }
 
  /**
   * Throws away the typed text and the selection and rebuilds the table from the database, which
   * also recomputes lastNo and jobc2.
   */
  @Action
  public void CancelItem () {
  Des.setBackground(new Color(250, 241, 219));
  insrt=0;
  Des.setText("");
  Des.setEditable(false);
  subId=0;
  ed=-1;
  Ltable1 =LTable2();
  // The rebuild makes a new JTable object, so it must be put into the viewport again to be seen.
  jScrollPane1.setViewportView(Ltable1);
  }
  
  @Action
  public void SaveItem () {
    // Empty text returns before any field is reset, so the user stays in the current mode and can
    // keep typing.
    System.out.println(Des.getText());
    if (Des.getText().length()==0){
      return;
    }
  // roNum was set by the last newItem, InserItem or editItem call.
  int m1= roNum;
  String d1= Des.getText();
  // d2 is the name selected when editItem ran, so a rename can find the old entry.
  String d2= subName;
  
 // The mode flags choose the action. insrt 0 with ed -1 saves a new row numbered lastNo. insrt 0
 // with ed 1 renames subName at row subId. insrt 1 inserts the text at position subId.
 if (insrt==0&&ed==-1){
   new SubSave(m1,d1);
  }

 // Only editItem sets ed to 1, and it also sets insrt to 0, so this branch follows an edit.
 if (insrt==0&&ed==1){
   new SubUpdate(m1,d2, d1);
  }

 // The first two checks both need insrt 0, so when insrt is 1 only this branch runs.
 if (insrt==1){
   new SubInsert(m1,d1);
  }

  // After saving, the field goes back to its read-only look and the mode flags and the selection
  // are reset, so the next save needs a new, edit or insert step first.
  Des.setBackground(new Color(250, 241, 219));
  Des.setText("");
  Des.setEditable(false);
  subId=0;
  ed=-1;
  Ltable1 =LTable2();
  insrt=0;
  jScrollPane1.setViewportView(Ltable1);
  // Refreshes the subcontractor list in the main CFFView window so it matches the new data.
  CFFView.jScrollPane6.setViewportView(SubList.ListS());
      new SubList();
      // SL counts the rows of a fresh build, total row included, so the loop below stops one short
      // and leaves it out. With three subcontractors SL is 4 and three entries follow the
      // separator.
      int SL=LTable2().getRowCount();
      // The menu is emptied and rebuilt: one fixed entry, a separator, then one entry per
      // subcontractor name.
      CFFView.testMenu2.removeAll();
      CFFView.testMenu2.add(CFFView.PrBOQ("le projet de loi de quantités évaluées"));
      CFFView.testMenu2.addSeparator();
      System.out.println("SL= "+SL);
      for (int u=0; u<SL-1; u++){
      // Each pass calls LTable2 again, which queries the database and resets jobc2 and lastNo.
      CFFView.testMenu2.add(CFFView.Package((LTable2().getValueAt(u,1)).toString().substring(2)));
      }
  System.out.println(SubList.vS());
  }

  /**
   * Loads the selected name into the field and aims the next save at that row's number.
   */
  @Action
  public void editItem () {
   if (subId==0){
      Frame f= new Frame();
      new MsgBox(f,"Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à modifier.",false);
      return;
    }
  roNum=subId;
  insrt=0;
  Des.setEditable(true);
  Des.setBackground(Color.WHITE);
  Des.setText(subName);
  // Setting ed to 1 last makes the next save an update of the row named subName.
  ed=1;
  }
  
 /**
  * Prints the shown table scaled to the page width, with a page number footer; the smaller font
  * stays on the table on screen too, and a printer failure goes to the caller.
  */
 @Action
  public void prinMat() throws PrinterException {
   Ltable1.setFont(new Font("Arial", Font.PLAIN,11));
   Ltable1.print(javax.swing.JTable.PrintMode.FIT_WIDTH, new MessageFormat("Labor rates"),
              new MessageFormat("Page - {0}"));
  }

 /**
  * Closes only this window; the shared static fields keep their values.
  */
 @Action
  public void ExitMat() {
  dispose();
  }


/**
 * Asks for confirmation, then passes the selected row's display number to SubDel; in every case
 * the form is reset and the table and CFFView lists are rebuilt from the database.
 */
@Action
  public void deleteItem () {
  if (subId==0){
      Frame f= new Frame();
      new MsgBox(f,"Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à supprimer.",false);
      return;
    }
  Frame f= new Frame();
  // isOk is read right after the constructor returns, so the answer must be set by then.
  MsgBox2 msg= new MsgBox2(f,"Etes-vous sûr de vouloir supprimer " +subName+ " à partir de la liste?",true);
  if (msg.isOk){
  new SubDel(subId);
  }else if(!msg.isOk){
  // On a refusal nothing is deleted and the table is simply refreshed.
  Ltable1 =LTable2();
  jScrollPane1.setViewportView(Ltable1);
  System.out.println("cancelled");
  }
  
  
  // ed is not reset here, but newItem, InserItem and editItem each set it before the next save can
  // run.
  Des.setBackground(new Color(250, 241, 219));
  Des.setText("");
  Des.setEditable(false);
  subId=0;
  Ltable1 =LTable2();
  insrt=0;
  jScrollPane1.setViewportView(Ltable1);
  CFFView.jScrollPane6.setViewportView(SubList.ListS());
      new SubList();
      // Same rebuild of the CFFView menu as in SaveItem, so the entries follow the remaining
      // subcontractors.
      int SL=LTable2().getRowCount();
      CFFView.testMenu2.removeAll();
      CFFView.testMenu2.add(CFFView.PrBOQ("le projet de loi de quantités évaluées"));
      CFFView.testMenu2.addSeparator();
      System.out.println("SL= "+SL);
      for (int u=0; u<SL-1; u++){
      CFFView.testMenu2.add(CFFView.Package((LTable2().getValueAt(u,1)).toString().substring(2)));
      }
  }

  /**
   * Shows a save chooser limited to .xls files; an approved path is given the .xls suffix if it
   * lacks one, must then hold exactly one dot, and a freshly built table is written to it by
   * WriteSubs. Once the dialog returns, fc2 is set to null and the frame disposed, so each call
   * builds a new chooser.
   */
  @Action
  public void Export() throws WriteException {
      // Sets the panel background default before the chooser and frame below are created.
      UIManager.put("Panel.background", new Color(250, 241, 219));
      final JFrame frame= new JFrame("Exporter vers Excel");
      frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
      final Container contentPane= frame.getContentPane(); 
      contentPane.setBackground(new java.awt.Color(250, 241, 219));
      frame.addWindowListener(new WindowListener() {
      @Override
      public void windowOpened(WindowEvent e) {
            }
      @Override
      public void windowClosing(WindowEvent e) {
                // Dropping the chooser here lets the next Export build a new one.
                fc2= null;
                frame.dispose();
      }
      @Override
      public void windowClosed(WindowEvent e) {
      }

      @Override
      public void windowIconified(WindowEvent e) {
      }

      @Override
      public void windowDeiconified(WindowEvent e) {
      }

      @Override
      public void windowActivated(WindowEvent e) {
      }

      @Override
      public void windowDeactivated(WindowEvent e) {
      }
      });
    final JLabel directoryLabel=new JLabel(" ");
    directoryLabel.setFont(new Font("Serif",Font.ITALIC,36));
    contentPane.add(directoryLabel,BorderLayout.NORTH);
            
    final JLabel filenameLabel=new JLabel(" ");
    filenameLabel.setFont(new Font("Serif",Font.ITALIC,36));
    // Only a call that finds fc2 null builds the chooser, wires the listener and shows the dialog.
    if (fc2==null){
        fc2=new JFileChooser();
        fc2.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
        fc2.addChoosableFileFilter(new xlsFileFilter());
        // With the accept-all filter off, only the xls filter is offered.
        fc2.setAcceptAllFileFilterUsed(false);
        fc2.setOpaque(false);
    contentPane.add(fc2,BorderLayout.CENTER);
    contentPane.repaint();
    ActionListener actionListener=new ActionListener(){
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
                
    javax.swing.JFileChooser theFileChooser=(javax.swing.JFileChooser)actionEvent.getSource();
    String command=actionEvent.getActionCommand();

    if(command.equals(javax.swing.JFileChooser.APPROVE_SELECTION)){
        File selectedFile=theFileChooser.getSelectedFile();
        String fn=selectedFile.getName();
        System.out.println(fn);
        String TheExcel2=selectedFile.getAbsolutePath();
        // dot is the character counted in the path below.
        char dot = '.' ;
        // "/tmp/subs" becomes "/tmp/subs.xls"; a name that already ends in ".xls" is kept as it
        // is.
        if (!TheExcel2.endsWith(".xls")){
         TheExcel2=TheExcel2+""+".xls";
        }
        // the path must contain exactly one dot
        int nok=0;
        // The count runs over the whole absolute path: "/tmp/subs.xls" has one dot and passes,
        // while "/tmp/v1.2/subs.xls" or "subs.old" (which becomes "subs.old.xls") has two and is
        // refused.
        for (int i = 0; i < TheExcel2.length(); i++){ 
        if( TheExcel2.charAt(i) == dot)
        {
            nok = nok + 1;
        }
        }
        if (nok!=1){
        Frame f= new Frame();
        new MsgBox(f,selectedFile.getName()+" n'est pas autorisé comme nom de fichier.",false);
        System.out.println("not a file name");
        return;
        }
        System.out.println(TheExcel2);
        try {
            // A new table is built so the file holds the current database values, including the
            // total row.
            new WriteSubs(LTable2(), TheExcel2);
        } catch (IOException ex) {
            // Write errors are only logged; the chooser and the frame are still closed below.
            Logger.getLogger(OverHeads.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(OverHeads.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(OverHeads.class.getName()).log(Level.SEVERE, null, ex);
        }
        fc2= null;
        frame.dispose();

    } else if(command.equals(javax.swing.JFileChooser.CANCEL_SELECTION)){
                    directoryLabel.setText(" ");
                    filenameLabel.setText(" ");

    }//cancel if
    }//listener
    };//listener constructor
    fc2.addActionListener(actionListener);

    // Blocks until the user approves or cancels; the listener above runs from inside this call.
    fc2.showSaveDialog(frame);
        frame.pack();
        }
        fc2= null;
        frame.dispose();
  }
/**
 * Unlike Export, places the chooser inside a visible frame instead of a dialog; approving a file
 * hands its path to ReadSubs and then closes the frame.
 */
@Action
  public void Import() throws BiffException, IOException {

    final JFrame frame= new JFrame("d'importation à partir d'Excel");
    frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
    final Container contentPane= frame.getContentPane(); 
    contentPane.setBackground(new java.awt.Color(250, 241, 219));
   
    frame.addWindowListener(new WindowListener() {
                 
      @Override
      public void windowOpened(WindowEvent e) {
                
            }

      @Override
      public void windowClosing(WindowEvent e) {
                // Only fc is cleared; DISPOSE_ON_CLOSE closes the frame itself.
                fc= null;
            }

      @Override
      public void windowClosed(WindowEvent e) {
            }

      @Override
      public void windowIconified(WindowEvent e) {
            }

      @Override
      public void windowDeiconified(WindowEvent e) {
            }

      @Override
      public void windowActivated(WindowEvent e) {
            }

      @Override
      public void windowDeactivated(WindowEvent e) {
            }
            });
       
       
    final JLabel directoryLabel=new JLabel(" ");
    directoryLabel.setFont(new Font("Serif",Font.ITALIC,36));
    contentPane.add(directoryLabel,BorderLayout.NORTH);
            
    final JLabel filenameLabel=new JLabel(" ");
    filenameLabel.setFont(new Font("Serif",Font.ITALIC,36));
    // Only a call that finds fc null builds the chooser, adds the listener and shows the frame; fc
    // returns to null after an approved file or when the window is closed.
    if (fc==null){
        fc=new JFileChooser();
        fc.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
        fc.addChoosableFileFilter(new xlsFileFilter());
        fc.setAcceptAllFileFilterUsed(false);
        fc.setOpaque(false);
        contentPane.add(fc,BorderLayout.CENTER);
        contentPane.repaint();
        ActionListener actionListener=new ActionListener(){
       @Override
       public void actionPerformed(ActionEvent actionEvent) {
        
      javax.swing.JFileChooser theFileChooser=(javax.swing.JFileChooser)actionEvent.getSource();
      String command=actionEvent.getActionCommand();

      if(command.equals(javax.swing.JFileChooser.APPROVE_SELECTION)){
                    File selectedFile=theFileChooser.getSelectedFile();
                    
                    String TheExcel=selectedFile.getAbsolutePath();
                    System.out.println(TheExcel);
                    try {
                        // No suffix or dot check is made here; the xls filter is the only limit on
                        // the chosen file.
                        new ReadSubs(TheExcel);
                    } catch (BiffException ex) {
                        // Read errors are logged under the CFFView logger and the frame still
                        // closes.
                        Logger.getLogger(CFFView.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(CFFView.class.getName()).log(Level.SEVERE, null, ex);
                    }
                   fc= null;
                   frame.dispose();                         

      } else if(command.equals(javax.swing.JFileChooser.CANCEL_SELECTION)){
                    // Cancel keeps the frame open and fc set; only the labels are blanked.
                    directoryLabel.setText(" ");
                    filenameLabel.setText(" ");

           }
      }
      };
      fc.addActionListener(actionListener);

      frame.pack();
      frame.setVisible(true);

  }

  }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the form: the table pane, a caption, the Des field and seven buttons, plus File
        // and Edit menus. The buttons and menu items are tied to the @Action methods through the
        // application's ActionMap.
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jLabel1 = new javax.swing.JLabel();
        Des = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMenuItem5 = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        jMenuItem3 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(620, 501));
        setName("Form"); // NOI18N
        setResizable(false);

        jPanel1.setMaximumSize(new java.awt.Dimension(620, 501));
        jPanel1.setMinimumSize(new java.awt.Dimension(620, 501));
        jPanel1.setName("jPanel1"); // NOI18N

        // Colours, fonts, icons and the tooltip are read from the LaborCost resources, not from
        // those of this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(cff.CFFApp.class).getContext().getResourceMap(LaborCost.class);
        jScrollPane1.setBackground(resourceMap.getColor("jScrollPane1.background")); // NOI18N
        jScrollPane1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setDoubleBuffered(true);
        jScrollPane1.setFocusable(false);
        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setPreferredSize(new java.awt.Dimension(528, 300));

        // Shows the table built at class load; later rebuilds replace this view.
        jScrollPane1.setViewportView(Ltable1);
        jScrollPane1.getViewport().setBackground(new java.awt.Color(255, 255, 255));

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText("Le coût des travaux à être effectués par des spécialistes sous-traitant.");
        jLabel1.setName("jLabel1"); // NOI18N

        Des.setText(resourceMap.getString("Des.text")); // NOI18N
        Des.setBorder(null);
        Des.setName("Des"); // NOI18N
        // Des stays read-only with the panel colour until newItem, InserItem or editItem makes it
        // editable and white.
        Des.setEditable(false);
        Des.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
        Des.setBackground(new java.awt.Color(250, 241, 219));

        // Des has not been added to a container yet, so getParent returns null and null is what
        // MyValidator receives.
        javax.swing.JDialog parent1=(javax.swing.JDialog)Des.getParent();
        Des.setInputVerifier (new cff.MyValidator(parent1, Des, ""));

        // The strings must match the @Action method names exactly; renaming a method means
        // changing its string here too.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cff.CFFApp.class).getContext().getActionMap(SubCons.class, this);
        jButton1.setAction(actionMap.get("newItem")); // NOI18N
        // setText after setAction replaces the text the action supplied.
        jButton1.setText("nouveau");
        jButton1.setToolTipText(resourceMap.getString("jButton1.toolTipText")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N

        jButton2.setAction(actionMap.get("editItem")); // NOI18N
        jButton2.setText("éditer");
        jButton2.setName("jButton2"); // NOI18N

        jButton3.setAction(actionMap.get("deleteItem")); // NOI18N
        jButton3.setText("effacer");
        jButton3.setName("jButton3"); // NOI18N

        jButton4.setAction(actionMap.get("SaveItem")); // NOI18N
        jButton4.setText("sauver");
        jButton4.setName("jButton4"); // NOI18N

        jButton5.setAction(actionMap.get("InserItem")); // NOI18N
        jButton5.setText("insérer");
        jButton5.setName("jButton5"); // NOI18N

        jButton6.setAction(actionMap.get("CancelItem")); // NOI18N
        jButton6.setText("Annuler");
        jButton6.setName("jButton6"); // NOI18N

        jButton7.setAction(actionMap.get("prinMat")); // NOI18N
        jButton7.setName("jButton7"); // NOI18N
        jButton7.setText("imprimer");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Des sits in its own row above a single row of the seven buttons; the table pane and the
        // caption share one column below a 37-pixel left gap.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addComponent(Des, javax.swing.GroupLayout.PREFERRED_SIZE, 375, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addContainerGap(72, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addGap(6, 6, 6)
                        .addComponent(jButton5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addGap(38, 38, 38)
                        .addComponent(jButton6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton7)
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 513, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(70, Short.MAX_VALUE))))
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
                    .addComponent(Des, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton5)
                    .addComponent(jButton6)
                    .addComponent(jButton4)
                    .addComponent(jButton7))
                .addContainerGap(45, Short.MAX_VALUE))
        );

        // The preferred width of 620 matches the frame's minimum width, so the menu bar spans the
        // window.
        jMenuBar1.setMaximumSize(new java.awt.Dimension(56, 20));
        jMenuBar1.setName("jMenuBar1"); // NOI18N
        jMenuBar1.setPreferredSize(new java.awt.Dimension(620, 21));

        jMenu1.setText("Fichier");
        jMenu1.setName("jMenu1"); // NOI18N

        jMenuItem1.setAction(actionMap.get("prinMat")); // NOI18N
        jMenuItem1.setIcon(resourceMap.getIcon("jMenuItem1.icon")); // NOI18N
        jMenuItem1.setName("jMenuItem1"); // NOI18N
        jMenuItem1.setText("imprimer");
        jMenu1.add(jMenuItem1);

        jSeparator1.setName("jSeparator1"); // NOI18N
        jMenu1.add(jSeparator1);

        // Import and Export can only be reached from this menu.
        jMenuItem5.setAction(actionMap.get("Import")); // NOI18N
        jMenuItem5.setIcon(resourceMap.getIcon("jMenuItem5.icon")); // NOI18N
        jMenuItem5.setText("Import");
        jMenuItem5.setName("jMenuItem5"); // NOI18N
        jMenu1.add(jMenuItem5);

        jMenuItem4.setAction(actionMap.get("Export")); // NOI18N
        jMenuItem4.setIcon(resourceMap.getIcon("jMenuItem4.icon")); // NOI18N
        jMenuItem4.setText("Export");
        jMenuItem4.setName("jMenuItem4"); // NOI18N
        jMenu1.add(jMenuItem4);

        jSeparator2.setName("jSeparator2"); // NOI18N
        jMenu1.add(jSeparator2);

        jMenuItem2.setAction(actionMap.get("ExitMat")); // NOI18N
        jMenuItem2.setIcon(resourceMap.getIcon("jMenuItem2.icon")); // NOI18N
        jMenuItem2.setName("jMenuItem2"); // NOI18N
        jMenuItem2.setText("Sortie");
        jMenu1.add(jMenuItem2);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("éditer");
        jMenu2.setName("jMenu2"); // NOI18N

        // Same editItem action as the éditer button, so both need a selected row.
        jMenuItem3.setAction(actionMap.get("editItem")); // NOI18N
        jMenuItem3.setName("jMenuItem3"); // NOI18N
        jMenuItem3.setText("modifier l'élément sélectionné");
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);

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

        // pack sizes the frame from the preferred sizes; setResizable(false) above keeps that
        // size.
        pack();
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Starts the GUI on the event thread, as Swing requires, and opens an OverHeads window.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new OverHeads().setVisible(true);
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Variables declaration
    private javax.swing.JTextField Des;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JMenuItem jMenuItem5;
    private javax.swing.JPanel jPanel1;
    /**
     * Static, so each new SubCons replaces it, and the action methods always refresh the pane of
     * the window created last.
     */
    public static javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration


 

}
