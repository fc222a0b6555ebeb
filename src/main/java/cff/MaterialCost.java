/*
 * Maintains the material price list in a Swing window: a table of entries above three read-only
 * fields (Des, Unit, Rate) that newItem, editItem and InserItem turn white and editable. SaveItem
 * checks the three fields, then calls MatSave or MatInsert depending on insrt, and for an edited
 * entry also calls UpdateItem and CFFView.refreshTotals. State is shared through MaterialTable's
 * static fields (Mid, Mat, unit, mur, lastNo) and this window's roNum, insrt and oldDes, so a save
 * only works after a new, edit or insert step has set them. After each change the table here is
 * rebuilt with MaterialTable.LTable4, and the main window's list with MatList.LTable4. Printing,
 * Excel import and Excel export act on the same list.
 */
package cff;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.print.PrinterException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;


import org.jdesktop.application.Action;

/**
 * The material prices window: the MATERIAL1 list of MaterialTable, with new, edit, insert, delete,
 * print, import and export.
 */
public class MaterialCost extends javax.swing.JFrame {

  /**
   * The icon is looked up relative to this class's package, so con4.png must sit beside
   * MaterialCost in the cff resources.
   */
  URL url0=getClass().getResource("con4.png");
  /**
   * Row number that SaveItem passes to MatSave or MatInsert: lastNo when newItem set it, Mid when
   * editItem or InserItem set it.
   */
  int roNum;
  /**
   * Save mode: 0 sends the entry to MatSave, 1 sends it to MatInsert. Any value other than 0 or 1
   * would make SaveItem write nothing but still clear the fields.
   */
  int insrt=0;
  // The name and rate of the entry being edited, kept from editItem for UpdateItem; null when
  // the save is of a new entry.
  String oldDes;
  /**
   * A double has no null, so only oldDes tells whether an edit is pending; oldRate is read only
   * when oldDes is non-null.
   */
  double oldRate;

  /**
   * The rate field shows a rate without trailing zeros, e.g. 1250.0 as "1,250", which
   * MyNumValidator accepts.
   */
  static NumberFormat formatter = new DecimalFormat("#,###,###.##", new DecimalFormatSymbols(Locale.US));

  /** Creates new form MaterialCost */
  public MaterialCost() {
    // These go into the global Swing defaults, so they set the look of components created
    // afterwards in any window, not just this one. They must come before initComponents to apply
    // here.
    UIManager.put("MenuItem.font", new Font("SansSerif", Font.PLAIN,12));
    UIManager.put("Menu.font", new Font("SansSerif", Font.PLAIN,12));
    UIManager.put("Viewport.background", new Color(172,201,232));
    UIManager.put("Panel.background", new Color(250, 241, 219));
    UIManager.put("Button.font", new Font("Tahoma",Font.PLAIN,11));

    initComponents();
    // The icon is set after initComponents; the title set next replaces any name the frame had
    // from initComponents.
    setIconImage(Toolkit.getDefaultToolkit().getImage(url0));
    this.setTitle("Matériaux : prix");
  }

  @Action
  public void newItem () {
  // A new entry is appended, numbered one past the row count read by the last table build.
  roNum=MaterialTable.lastNo;
  // The fields are not cleared here. If editItem loaded an entry and new is pressed next, the
  // loaded text stays, oldDes becomes null, and saving appends a copy as a new entry without
  // changing the old entry or calling UpdateItem.
  insrt=0;
  oldDes=null;
  Des.setEditable(true);
  Des.setBackground(Color.WHITE);
  Unit.setEditable(true);
  Unit.setBackground(Color.WHITE);
  Rate.setEditable(true);
  Rate.setBackground(Color.WHITE);
  }

  @Action
  public void InserItem () {
    // A Mid of 0 means that no row is selected. CancelItem, SaveItem and MatDel reset it to 0.
    if (MaterialTable.Mid==0){
      Frame f= new Frame();
      new MsgBox(f,"Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne pour insérer une nouvelle.",false);
      return;
    }
  // The new entry goes at the selected row's position; the rows from there move down one.
  roNum=MaterialTable.Mid;
  // oldDes is left as it was; SaveItem's insert path never reads it.
  insrt=1;
  Des.setEditable(true);
  Des.setBackground(Color.WHITE);
  Unit.setEditable(true);
  Unit.setBackground(Color.WHITE);
  Rate.setEditable(true);
  Rate.setBackground(Color.WHITE);
  }

  @Action
  public void CancelItem () {
  // The beige colour matches the Panel.background default set in the constructor, which marks a
  // field as read-only.
  Des.setBackground(new Color(250, 241, 219));
  Des.setText("");
  Des.setEditable(false);
  Unit.setBackground(new Color(250, 241, 219));
  Unit.setText("");
  Unit.setEditable(false);
  Rate.setBackground(new Color(250, 241, 219));
  Rate.setText("");
  Rate.setEditable(false);
  insrt=0;
  // Mid is reset before the table is rebuilt. Until a row is picked again, editItem, InserItem and
  // deleteItem show their no-selection message.
  MaterialTable.Mid=0;
  jScrollPane1.setViewportView(MaterialTable.LTable4());
  }

  @Action
  public void SaveItem () {
    String d1= Des.getText();
    String u1= Unit.getText();
    // -1 marks an unparsed rate. The grouping commas that MyNumValidator allows are removed
    // before parsing.
    double r1= -1;
    // Any parse failure, such as empty text or stray letters, is only printed. r1 then stays at -1
    // and the check below refuses the save.
    try {
       r1= Double.parseDouble(MyNumValidator.removeChar(Rate.getText(), ','));
    }
    catch (Exception e2) {
          System.out.println("this error");
    }
    // A rate typed as -1 parses to the marker value and is refused like an empty field. Pressing
    // save with no new, edit or insert step finds three empty read-only fields and shows this
    // message.
    if (d1.length()==0 || u1.length()==0 || r1==-1) {
      Frame f= new Frame();
      new MsgBox(f,"Pas de données à sauvegarder. Assurez-vous que tous les champs sont remplis.",false);
      return;
    }

 // insrt 0 saves at roNum: a new entry's lastNo appends a row, an edited entry's Mid rewrites that
 // row. insrt 1 inserts the entry at position Mid.
 if (insrt==0){
   // For an edit, roNum is the edited row's Mid, so MatSave rewrites that row. For a new entry it
   // is lastNo, so MatSave adds a row.
   new MatSave(roNum,d1,u1,r1);
   // The projects' cost lines that use the old name and rate take the new ones, and their items'
   // prices follow.
   if (oldDes!=null){
     new UpdateItem(oldDes,oldRate,d1,r1);
     CFFView.refreshTotals();
   }
  }

 if (insrt==1){
   // The insert path never calls UpdateItem or refreshTotals, since it has no old name or rate to
   // replace.
   new MatInsert(roNum,d1,u1,r1);
  }

  // After saving, the fields go back to their read-only look and the mode flags are reset, so the
  // next save needs a new, edit or insert step first. The rebuilt table shows no selection.
  Des.setBackground(new Color(250, 241, 219));
  Des.setText("");
  Des.setEditable(false);
  Unit.setBackground(new Color(250, 241, 219));
  Unit.setText("");
  Unit.setEditable(false);
  Rate.setBackground(new Color(250, 241, 219));
  Rate.setText("");
  Rate.setEditable(false);
  insrt=0;
  MaterialTable.Mid=0;
  jScrollPane1.setViewportView(MaterialTable.LTable4());
  // The main window's material list gets a new table too, so both views show the change.
  CFFView.jScrollPane4.setViewportView(MatList.LTable4());
  }

  @Action
  public void editItem () {
   if (MaterialTable.Mid==0){
      Frame f= new Frame();
      new MsgBox(f,"Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à modifier.",false);
      return;
    }
  // Editing rewrites the selected row in place, so insrt is forced to 0 even if an insert was
  // pending.
  roNum=MaterialTable.Mid;
  insrt=0;
  Des.setEditable(true);
  Des.setBackground(Color.WHITE);
  // The fields are filled from MaterialTable's static Mat, unit and mur, so they show whatever
  // MaterialTable last stored there. oldDes and oldRate keep these for UpdateItem.
  oldDes=MaterialTable.Mat;
  oldRate=MaterialTable.mur;
  Des.setText(oldDes);
  Unit.setText(MaterialTable.unit);
  Unit.setEditable(true);
  Unit.setBackground(Color.WHITE);
  Rate.setEditable(true);
  Rate.setBackground(Color.WHITE);
  // The rate goes through formatter so that MyNumValidator accepts it and SaveItem can strip the
  // commas. For example, mur 1234567.891 shows as "1,234,567.89" and is saved as 1234567.89, so
  // saving without changes can round a rate to two decimals.
  Rate.setText(formatter.format(MaterialTable.mur));
  }

 @Action
  public void prinMat() throws PrinterException {
   // The table printed is whatever the viewport holds now, which is the last table given to
   // setViewportView.
   JTable Ltable1=(JTable)jScrollPane1.getViewport().getView();
   // The font is set on the table object on screen, so the window's table keeps Arial 11 after
   // printing until the table is replaced.
   Ltable1.setFont(new Font("Arial", Font.PLAIN,11));
   // FIT_WIDTH scales each page so all columns fit across. JTable.print puts the page number,
   // starting at 1, into {0} of the footer. A PrinterException is passed to the caller.
   Ltable1.print(javax.swing.JTable.PrintMode.FIT_WIDTH, new MessageFormat("Matériaux : prix"),
              new MessageFormat("Page - {0}"));
  }

 @Action
  public void ExitMat() {
  // This only closes this window; the static jScrollPane1 still points to this window's pane
  // afterwards.
  dispose();
  }

@Action
  public void deleteItem () {
  if (MaterialTable.Mid==0){
      Frame f= new Frame();
      new MsgBox(f,"Aucune ligne sélectionnée. S'il vous plaît sélectionnez une ligne de la table à supprimer.",false);
      return;
    }
  Frame f= new Frame();
  // isOk is read right after the MsgBox2 constructor returns, so that dialog must have the user's
  // answer by then.
  MsgBox2 msg= new MsgBox2(f,"Etes-vous sûr de vouloir supprimer " +MaterialTable.Mat+ " à partir de la liste?",true);
  // The entry is deleted only after the user confirms; MatDel then resets Mid.
  if (msg.isOk){
  new MatDel(MaterialTable.Mid);
  }else if(!msg.isOk){
  System.out.println("cancelled");
  }

  // Whether the user confirmed or cancelled, the fields are cleared and both tables rebuilt.
  Des.setBackground(new Color(250, 241, 219));
  Des.setText("");
  Des.setEditable(false);
  Unit.setBackground(new Color(250, 241, 219));
  Unit.setText("");
  Unit.setEditable(false);
  Rate.setBackground(new Color(250, 241, 219));
  Rate.setText("");
  Rate.setEditable(false);
  insrt=0;
  jScrollPane1.setViewportView(MaterialTable.LTable4());
  CFFView.jScrollPane4.setViewportView(MatList.LTable4());
  }

  @Action
  public void Export() {
    // XlsChooser supplies the path. The data written is the table MaterialTable.LTable4 returns at
    // export time, not the table on screen.
    XlsChooser.exportXls(new XlsChooser.Job() {
      public void run(String path) throws Exception {
        new WriteMatRate(MaterialTable.LTable4(), path);
      }
    });
  }

  @Action
  public void Import() {
    XlsChooser.importXls(new XlsChooser.Job() {
      public void run(String path) throws Exception {
        // refreshTotals is called only after ReadMatRate returns, so the totals use the imported
        // rates. If ReadMatRate throws, this call is skipped and the exception goes back to
        // XlsChooser.
        new ReadMatRate(path);
        CFFView.refreshTotals();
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
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        Des = new javax.swing.JTextField();
        Unit = new javax.swing.JTextField();
        Rate = new javax.swing.JTextField();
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

        // Closing with the title bar frees only this window, like ExitMat.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(620, 501));
        setName("Form"); // NOI18N
        // With resizing off and a 620 by 501 minimum size, the window stays at the size pack
        // chooses.
        setResizable(false);

        jPanel1.setMaximumSize(new java.awt.Dimension(620, 501));
        jPanel1.setMinimumSize(new java.awt.Dimension(620, 501));
        jPanel1.setName("jPanel1"); // NOI18N

        jScrollPane1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // No horizontal bar is shown, so the table columns must fit the pane's width. The vertical
        // bar is always shown, so the visible width does not change as rows are added.
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setDoubleBuffered(true);
        jScrollPane1.setFocusable(false);
        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setPreferredSize(new java.awt.Dimension(528, 300));

        // Every action that changes data, and ReadMatRate, replaces the table through
        // setViewportView.
        jScrollPane1.setViewportView(MaterialTable.LTable4());
        jScrollPane1.getViewport().setBackground(new java.awt.Color(255, 255, 255));

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        jLabel1.setText("Le prix des matériaux, par unité.");
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText("Description");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel4.setText("unité");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel3.setText("Prix");
        jLabel3.setName("jLabel3"); // NOI18N

        Des.setName("Des"); // NOI18N
        Des.setEditable(false);
        Des.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
        Des.setBackground(new java.awt.Color(250, 241, 219));

        Unit.setName("Unit"); // NOI18N
        Unit.setEditable(false);
        Unit.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
        Unit.setBackground(new java.awt.Color(250, 241, 219));

        Rate.setName("Rate"); // NOI18N
        Rate.setEditable(false);
        Rate.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
        Rate.setBackground(new java.awt.Color(250, 241, 219));

        javax.swing.JDialog parent1=(javax.swing.JDialog)Des.getParent();
        // Each field's verifier runs when focus tries to leave the field for a component that
        // verifies its input, which includes every button here except jButton6. The Rate
        // verifier's message asks for a whole number but gives a grouped example.
        Des.setInputVerifier (new cff.MyValidator(parent1, Des, "La description ne peut pas être vide."));
        Unit.setInputVerifier (new cff.MyValidator(parent1, Unit, "L'unité ne peut pas être vide."));
        Rate.setInputVerifier (new cff.MyNumValidator(parent1, Rate, "Entrez un nombre entier, par exemple 1,250."));

        // This map holds one Action for each @Action method of this class. Each key below must
        // match a method name exactly; if the key does not match, the button is left with no
        // action.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cff.CFFApp.class).getContext().getActionMap(MaterialCost.class, this);
        jButton1.setAction(actionMap.get("newItem")); // NOI18N
        // setText must come after setAction, because setAction copies the text from the action's
        // own properties and would replace text set earlier.
        jButton1.setText("nouveau");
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
        // Cancelling must work while a field still holds text its validator refuses.
        jButton6.setVerifyInputWhenFocusTarget(false);

        jButton7.setAction(actionMap.get("prinMat")); // NOI18N
        jButton7.setName("jButton7"); // NOI18N
        jButton7.setText("imprimer");

        // Horizontally there are two rows: the three labelled fields at widths 275, 94 and 130
        // starting 37 pixels in, and below them the buttons, the title and the 530 pixel wide
        // table.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(Des, javax.swing.GroupLayout.PREFERRED_SIZE, 275, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(Unit, javax.swing.GroupLayout.PREFERRED_SIZE, 94, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(Rate, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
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
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 530, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(53, Short.MAX_VALUE))))
        );
        // Vertically the order is title, table (313 high), labels, fields (18 high each), then the
        // buttons, all in one column.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 313, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4)
                    .addComponent(jLabel3))
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Des, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(Unit, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(Rate, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3)
                    .addComponent(jButton5)
                    .addComponent(jButton6)
                    .addComponent(jButton4)
                    .addComponent(jButton7))
                .addContainerGap(30, Short.MAX_VALUE))
        );

        jMenuBar1.setMaximumSize(new java.awt.Dimension(56, 20));
        jMenuBar1.setName("jMenuBar1"); // NOI18N
        jMenuBar1.setPreferredSize(new java.awt.Dimension(620, 21));

        // The File menu holds print, import, export and exit, with separators between the groups.
        jMenu1.setText("Fichier");
        jMenu1.setName("jMenu1"); // NOI18N

        // The menu item and jButton7 get the same Action object, so enabling or disabling it
        // affects both.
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

        jMenu2.setText("éditer");
        jMenu2.setName("jMenu2"); // NOI18N

        // Shares the editItem Action with jButton2, so the selection check and the field loading
        // are the same from either one.
        jMenuItem3.setAction(actionMap.get("editItem")); // NOI18N
        jMenuItem3.setName("jMenuItem3"); // NOI18N
        jMenuItem3.setText("modifier l'élément sélectionné");
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        // The content pane holds only jPanel1 at its preferred size, so the panel's layout sets
        // the window size.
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

        // pack sizes the frame to its preferred layout; the minimum size set earlier still
        // applies.
        pack();
    }

    // Variables declaration
    private javax.swing.JTextField Des;
    private javax.swing.JTextField Unit;
    private javax.swing.JTextField Rate;
    /**
     * Button roles by action: jButton1 new, jButton2 edit, jButton3 delete, jButton4 save,
     * jButton5 insert, jButton6 cancel, jButton7 print.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JMenuItem jMenuItem5;
    private javax.swing.JPanel jPanel1;
    // Made before any window opens, so ReadMatRate can refresh it even when this window never
    // opened; each new window then puts its own pane here.
    public static javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration

}
