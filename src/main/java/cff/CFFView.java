/*
 * Builds and drives the main window of a Swing Application Framework program: a projects table,
 * the open project's bill of quantities, four pick lists for labour, plant, materials and
 * subcontractors, the selected item's cost elements and two totals. All parts live in static
 * fields made at class load, so other classes can swap a pane's table with setViewportView or read
 * title and jobc without holding the view. initComponents fills the panes and the toolbar before
 * the constructor reads the projects table to build the Open and Delete menus. A cost change runs
 * editQty, then saveQty or deleteCost, then showCosts, which calls refreshTotals to rebuild the
 * bill and recompute both totals. The rate windows are made on first use and then kept.
 */
package cff;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main window: the projects, the open project's bill of quantities, the cost lists and the
 * cost elements of the selected item. The other classes reach its parts through the static
 * fields, which exist from class load on.
 */
public class CFFView extends FrameView {

    /**
     * Name of the open project, passed as the key to every bill, cost and export call below.
     * Nothing in this class assigns it after the empty start.
     */
    public static String title = "";
    /**
     * Total cost of the open project, copied from BOQ2.jobc1 by refreshTotals right after the bill
     * table is rebuilt.
     */
    public static double jobc;
    /**
     * Two decimals with comma grouping, e.g. 1234.5 as "1,234.50". Locale.US fixes the separators
     * whatever the default locale.
     */
    public static NumberFormat formatter = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Same pattern as formatter. It is the one used for the TCost and TCont labels.
     */
    public static NumberFormat formatter0 = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Chooser for the sheet of a new project. It is null between uses: newProject makes it on
     * demand and drops it after every attempt, whether it succeeds, is cancelled or fails.
     */
    public static JFileChooser fc;
    public static JTable BOQ1;
    /**
     * Rate and markup windows, each made on its first open action and reused afterwards.
     */
    public static SubCons Subs;
    public static LaborCost laborWindow;
    public static PlantCost plantWindow;
    public static MaterialCost materialWindow;
    public static OverHeads Mark;

    public static JLabel jLabel1 = new JLabel();
    /**
     * Red total labels, written only by refreshTotals: TCost holds jobc and TCont holds jobc with
     * the markup.
     */
    public static JLabel TCost = new JLabel();
    public static JLabel TCont = new JLabel();
    /**
     * Pane roles: 8 projects, 2 bill of quantities, 1 labour list, 3 plant list, 4 material list,
     * 6 subcontractor list, 5 cost elements of the selected item, 7 items holding the selected
     * cost elements.
     */
    public static JScrollPane jScrollPane1 = new JScrollPane();
    public static JScrollPane jScrollPane2 = new JScrollPane();
    public static JScrollPane jScrollPane3 = new JScrollPane();
    public static JScrollPane jScrollPane4 = new JScrollPane();
    public static JScrollPane jScrollPane5 = new JScrollPane();
    public static JScrollPane jScrollPane6 = new JScrollPane();
    public static JScrollPane jScrollPane7 = new JScrollPane();
    static JScrollPane jScrollPane8 = new JScrollPane();
    public static JToolBar jToolBar1 = new JToolBar();
    public static JMenu jMenu0 = new JMenu();
    public static JMenu jMenu01 = new JMenu();
    /**
     * jMenu1 opens a project and jMenu2 deletes one. addProject keeps both menus in the same
     * order.
     */
    public static JMenu jMenu1 = new JMenu();
    public static JMenu jMenu2 = new JMenu();
    /**
     * Popup that packages() shows under the toolbar's lots button. PrBOQ and Package build the
     * kind of menu item it shows.
     */
    public static JPopupMenu testMenu2 = new JPopupMenu();
    /**
     * These menu items start disabled in initComponents.
     */
    public static JMenuItem jMenuItem5 = new JMenuItem();
    public static JMenuItem jMenuItem6 = new JMenuItem();
    public static JMenuItem jMenuItem7 = new JMenuItem();
    public static JMenuItem jMenuItem8 = new JMenuItem();
    public static JMenuItem jMenuItem9 = new JMenuItem();
    public static JMenuItem jMenuItem10 = new JMenuItem();
    public static JMenuItem jMenuItem11 = new JMenuItem();
    public static JMenuItem jMenuItem13 = new JMenuItem();
    /**
     * Save and cancel buttons for editing a bill item. They start hidden, and cancelEdit hides
     * them again.
     */
    public static JButton jButton1 = new JButton();
    public static JButton jButton2 = new JButton();
    /**
     * Cost element buttons. jButton11 runs editQty like jButton12, and saveQty then decides from
     * the cost type whether a rate or a quantity is stored.
     */
    public static JButton jButton10 = new JButton();
    public static JButton jButton12 = new JButton();
    public static JButton jButton13 = new JButton();
    static JButton jButton11 = new JButton();
    /**
     * Description, unit and quantity of the bill item being edited. saveEdit reads them and
     * cancelEdit clears them.
     */
    public static JTextField jTextField1 = new JTextField();
    public static JTextField jTextField2 = new JTextField();
    public static JTextField jTextField3 = new JTextField();
    /**
     * Cost entry field. Its action is saveQty, so Enter stores the value. It stays read-only and
     * borderless except between editQty and showCosts.
     */
    public static JTextField cqty = new JTextField();

    /**
     * initComponents must run first, because it puts the projects table into jScrollPane8 and the
     * loop below reads it.
     */
    public CFFView(SingleFrameApplication app) {
        super(app);
        initComponents();
        getFrame().setTitle("Coûts des travaux");
        // Both project menus list the distinct titles of MYPROJECTS in the same order, since
        // DelTitle removes a project from the two menus at one index.
        JTable projects = (JTable) jScrollPane8.getViewport().getView();
        for (int i = 0; i < projects.getRowCount(); i++) {
            // The first two characters of each cell are dropped to give the menu name. A cell
            // shorter than two characters makes substring throw.
            addProject(projects.getValueAt(i, 0).toString().substring(2));
        }
    }

    /** Adds a project to the Open and Delete menus. */
    static void addProject(String name) {
        // Each menu gets its own item, because a Swing component can sit in only one container.
        JMenuItem open = new JMenuItem(name);
        open.addActionListener(new MenuActionListener());
        jMenu1.add(open);
        JMenuItem del = new JMenuItem(name);
        // Listeners run last added first: the project list is rebuilt after the delete.
        del.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jScrollPane8.setViewportView(XProjects.LTable2());
            }
        });
        del.addActionListener(new Menu2ActionListener3());
        jMenu2.add(del);
    }

    /** Shows the open project's items and totals again after a change to its costs. */
    static void refreshTotals() {
        // jobc1 is read only after LTable5 has rebuilt the table. Example: jobc 200000 with OH2 15
        // gives TCont 1.15 × 200000 = "230,000.00".
        jScrollPane2.setViewportView(BOQ2.LTable5(title));
        jobc = BOQ2.jobc1;
        TCost.setText(formatter0.format(jobc));
        TCont.setText(formatter0.format((1.0 + OverHeads.OH2 / 100.0) * jobc));
    }

    /** The packages menu item that writes the priced bill of quantities of the open project. */
    public static JMenuItem PrBOQ(String label) {
        // Returns a new item on each call, and every item runs pricedBOQ.
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pricedBOQ();
            }
        });
        return item;
    }

    @Action
    public static void pricedBOQ() {
        XlsChooser.exportXls(new XlsChooser.Job() {
            public void run(String path) throws Exception {
                new Write2Excel(BOQ2.LTable5(title), path);
            }
        });
    }

    /** The packages menu item that writes the items sublet to one subcontractor. */
    public static JMenuItem Package(final String name) {
        // name is final so the listener can capture it. Each item exports SumQty's table for that
        // subcontractor in the open project.
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                XlsChooser.exportXls(new XlsChooser.Job() {
                    public void run(String path) throws Exception {
                        new WriteSub(SumQty.LTable2(title, name), path);
                    }
                });
            }
        });
        return item;
    }

    @Action
    public void newProject() {
        String name = JOptionPane.showInputDialog(getFrame(), "Nom du nouveau projet :", "Nouveau projet", JOptionPane.QUESTION_MESSAGE);
        if (name == null || name.trim().length() == 0) {
            return;
        }
        if (fc == null) {
            fc = XlsChooser.chooser();
        }
        // Cancelling the file dialog drops the chooser, so the next attempt starts with a new one.
        if (fc.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            fc = null;
            return;
        }
        try {
            // ReadExcel loads the chosen sheet as project name. Any exception is logged and
            // reported, and the chooser is dropped, which the check below reads as failure.
            new ReadExcel(fc.getSelectedFile().getAbsolutePath(), name);
        } catch (Exception ex) {
            Logger.getLogger(CFFView.class.getName()).log(Level.SEVERE, null, ex);
            new MsgBox(new Frame(), fc.getSelectedFile().getName() + " n'est pas un fichier Excel lisible.", false);
            fc = null;
        }
        // ReadExcel drops fc when it refuses the sheet.
        if (fc == null) {
            return;
        }
        fc = null;
        // A project imported again under a listed name gets no second pair of menu items. The scan
        // goes on after a match, but listed stays true once set.
        boolean listed = false;
        for (int i = 0; i < jMenu1.getItemCount(); i++) {
            listed = listed || jMenu1.getItem(i).getText().equals(name);
        }
        if (!listed) {
            addProject(name);
        }
        // The projects table is rebuilt so the new project shows up in it.
        jScrollPane8.setViewportView(XProjects.LTable2());
        // The event's action command is the project name. An Open menu item built from the same
        // name sends the same command, so the project opens just as if picked from the menu.
        new MenuActionListener().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
    }

    @Action
    public void saveEdit() {
        // -1 marks a quantity that did not parse, e.g. "12,5" or an empty field. A typed -1 is
        // therefore refused as well.
        double newQty = -1;
        try {
            newQty = Double.parseDouble(jTextField3.getText());
        } catch (Exception e) {
        }
        if (jTextField1.getText().length() == 0 || jTextField2.getText().length() == 0 || newQty == -1) {
            new MsgBox(new Frame(), "Données incomplètes. Assurez-vous que tous les champs sont remplis.", false);
            return;
        }
        // BOQ2.Mid identifies the row being edited. The selection is cleared before the table is
        // rebuilt by refreshTotals.
        new BOQUpdate(BOQ2.Mid, title, jTextField1.getText(), jTextField2.getText(), newQty);
        BOQ2.SRow = -1;
        cancelEdit();
        refreshTotals();
    }

    @Action
    public void cancelEdit() {
        jTextField1.setText("");
        jTextField2.setText("");
        jTextField3.setText("");
        jButton1.setVisible(false);
        jButton2.setVisible(false);
    }

    @Action
    public void addCost() {
        if (BOQ2.SRow < 0) {
            new MsgBox(new Frame(), "Utilisez le curseur pour sélectionner un élément du bordereau.", false);
            return;
        }
        jScrollPane5.setViewportView(CostNew.LTable5(title, BOQ2.item));
        LaborCat.SRow = -1;
        PlantList.SRow = -1;
        MatList.SRow = -1;
        SubList.SRow = -1;
        jScrollPane1.setViewportView(LaborCat.LTable2());
        jScrollPane3.setViewportView(PlantList.LTable3());
        jScrollPane4.setViewportView(MatList.LTable4());
        jScrollPane6.setViewportView(SubList.ListS());
    }

    /** Opens cqty on the selected cost line; Enter then stores what it holds. */
    @Action
    public void editQty() {
        if (BOQ2.SRow < 0 || CostNew.SRow < 0) {
            new MsgBox(new Frame(), "Sélectionnez un élément de coût.", false);
            return;
        }
        cqty.setText(CostNew.costQty);
        cqty.setEditable(true);
        cqty.setBorder(BorderFactory.createLoweredBevelBorder());
        cqty.requestFocus();
        cqty.selectAll();
    }

    /** Stores cqty: the rate of a sublet line, the quantity of any other cost line. */
    @Action
    public void saveQty() {
        if (!cqty.isEditable()) {
            return;
        }
        double q;
        try {
            q = Double.parseDouble(cqty.getText());
        } catch (Exception e) {
            new MsgBox(new Frame(), "Numéro invalide : " + cqty.getText(), false);
            return;
        }
        // Cost type "S" marks a sublet line, whose rate is stored. Every other type stores a
        // quantity.
        if (CostNew.costType.equals("S")) {
            new SaveSubRate(title, BOQ2.item, CostNew.costElement, q);
        } else {
            new CQty(title, BOQ2.item, CostNew.costElement, q);
        }
        showCosts();
    }

    @Action
    public void deleteCost() {
        if (BOQ2.SRow < 0 || CostNew.SRow < 0) {
            new MsgBox(new Frame(), "Sélectionnez un élément de coût.", false);
            return;
        }
        new DelQty(title, BOQ2.item, CostNew.costElement);
        showCosts();
    }

    /** Shows the selected item's cost elements and the new totals after a cost change. */
    static void showCosts() {
        cqty.setText("");
        cqty.setEditable(false);
        cqty.setBorder(null);
        CostNew.SRow = -1;
        refreshTotals();
        jScrollPane5.setViewportView(CostNew.LTable5(title, BOQ2.item));
    }

    @Action
    public void openLabor() {
        if (laborWindow == null) {
            laborWindow = new LaborCost();
        }
        laborWindow.setVisible(true);
    }

    @Action
    public void openPlant() {
        if (plantWindow == null) {
            plantWindow = new PlantCost();
        }
        plantWindow.setVisible(true);
    }

    @Action
    public void openMaterial() {
        if (materialWindow == null) {
            materialWindow = new MaterialCost();
        }
        materialWindow.setVisible(true);
    }

    @Action
    public void openSubs() {
        if (Subs == null) {
            Subs = new SubCons();
        }
        Subs.setVisible(true);
    }

    @Action
    public void openMarkup() {
        if (Mark == null) {
            Mark = new OverHeads();
        }
        Mark.setVisible(true);
    }

    @Action
    public void packages() {
        java.awt.Component lots = jToolBar1.getComponent(30);
        testMenu2.show(lots, 0, lots.getHeight());
    }

    @Action
    public void subRates() {
        XlsChooser.importXls(new XlsChooser.Job() {
            public void run(String path) throws Exception {
                new ReadSubRates(path);
                refreshTotals();
            }
        });
    }

    /** Adds a toolbar button bound to an action of this view, or to a listener when action is null. */
    private void tool(javax.swing.ActionMap actionMap, String action, String text, ActionListener l) {
        JButton b = new JButton();
        if (action != null) {
            b.setAction(actionMap.get(action));
        } else {
            b.addActionListener(l);
        }
        b.setText(text);
        b.setFocusable(false);
        b.setFont(new Font("Tahoma", Font.PLAIN, 11));
        jToolBar1.add(b);
    }

    /** This method is called from within the constructor to initialize the form. */
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new JMenu();
        ratesMenu = new JMenu();

        // The framework's action map binds buttons and menu items by method name to this view's
        // @Action methods.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cff.CFFApp.class).getContext().getActionMap(CFFView.class, this);

        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setBackground(new Color(250, 241, 219));

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 13));
        jLabel1.setForeground(new Color(0, 102, 204));
        jLabel1.setName("jLabel1"); // NOI18N

        // The projects table must be in place before the constructor builds the menus from it.
        jScrollPane8.setViewportView(XProjects.LTable2());
        jScrollPane8.setPreferredSize(new Dimension(220, 150));
        jScrollPane2.setPreferredSize(new Dimension(750, 300));
        jScrollPane2.getViewport().setBackground(Color.WHITE);
        jScrollPane1.setPreferredSize(new Dimension(220, 150));
        jScrollPane3.setPreferredSize(new Dimension(220, 150));
        jScrollPane4.setPreferredSize(new Dimension(220, 150));
        jScrollPane6.setPreferredSize(new Dimension(220, 150));
        jScrollPane5.setPreferredSize(new Dimension(420, 200));
        jScrollPane7.setPreferredSize(new Dimension(420, 200));
        // The pick lists start filled. addCost rebuilds them with their selections reset.
        jScrollPane1.setViewportView(LaborCat.LTable2());
        jScrollPane3.setViewportView(PlantList.LTable3());
        jScrollPane4.setViewportView(MatList.LTable4());
        jScrollPane6.setViewportView(SubList.ListS());
        jScrollPane5.setBorder(BorderFactory.createTitledBorder(null, "Éléments de coût", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 102, 204)));
        jScrollPane7.setBorder(BorderFactory.createTitledBorder(null, "Les articles contenant des éléments de coût sélectionnés", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 102, 204)));

        jLabel2.setText("Description");
        jLabel3.setText("Unité");
        jLabel4.setText("Quantité");
        jTextField1.setName("jTextField1"); // NOI18N
        jTextField2.setName("jTextField2"); // NOI18N
        jTextField3.setName("jTextField3"); // NOI18N

        jButton1.setAction(actionMap.get("saveEdit")); // NOI18N
        jButton1.setText("sauver");
        jButton1.setVisible(false);
        jButton2.setAction(actionMap.get("cancelEdit")); // NOI18N
        jButton2.setText("Annuler");
        jButton2.setVisible(false);

        jButton10.setAction(actionMap.get("addCost")); // NOI18N
        jButton10.setText("ajouter les éléments choisis");
        jButton12.setAction(actionMap.get("editQty")); // NOI18N
        jButton12.setText("quantité");
        jButton13.setAction(actionMap.get("deleteCost")); // NOI18N
        jButton13.setText("effacer");
        jButton11.setAction(actionMap.get("editQty")); // NOI18N
        jButton11.setText("taux du sous-traitant");
        // A text field fires its action on Enter, so this binding is what makes Enter run saveQty.
        cqty.setAction(actionMap.get("saveQty")); // NOI18N
        cqty.setText("");
        cqty.setEditable(false);
        cqty.setBorder(null);
        cqty.setColumns(8);

        jLabel5.setText("Coût total :");
        jLabel6.setText("Prix du contrat :");
        jLabel7.setText("Projets");
        TCost.setForeground(Color.RED);
        TCont.setForeground(Color.RED);

        // The listeners address the toolbar by index: 15 up, 16 down, 20 edit, 22 insert and 24
        // delete need a selected item; 11, 13, 18 and 34 an open project; 26, 28 and 30 items.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setName("jToolBar1"); // NOI18N
        // Separators count as toolbar components, so the trailing index comments count them too.
        // Adding or removing any entry shifts the indexes used by the listeners and by packages().
        tool(actionMap, "newProject", "nouveau projet", null);       // 0
        jToolBar1.addSeparator();
        tool(actionMap, "openLabor", "main-d'œuvre", null);           // 2
        jToolBar1.addSeparator();
        tool(actionMap, "openPlant", "matériel", null);               // 4
        jToolBar1.addSeparator();
        tool(actionMap, "openMaterial", "matériaux", null);           // 6
        // Four separators fill positions 7 to 10.
        for (int i = 7; i <= 10; i++) {
            jToolBar1.addSeparator();
        }
        tool(null, null, "ajouter", new AddActionListener());        // 11
        jToolBar1.addSeparator();
        tool(actionMap, "openSubs", "sous-traitants", null);          // 13
        jToolBar1.addSeparator();
        tool(null, null, "monter", new But2ActionListener());        // 15
        tool(null, null, "descendre", new ButActionListener());      // 16
        jToolBar1.addSeparator();
        tool(actionMap, "openMarkup", "majoration", null);            // 18
        jToolBar1.addSeparator();
        tool(null, null, "éditer", new EditActionListener());        // 20
        jToolBar1.addSeparator();
        tool(null, null, "insérer", new InsertActionListener());     // 22
        jToolBar1.addSeparator();
        tool(null, null, "effacer", new DelActionListener());        // 24
        jToolBar1.addSeparator();
        tool(null, null, "imprimer", new printActionListener());     // 26
        jToolBar1.addSeparator();
        tool(actionMap, "pricedBOQ", "bordereau chiffré", null);          // 28
        jToolBar1.addSeparator();
        tool(actionMap, "packages", "lots", null);                    // 30
        // Three separators fill positions 31 to 33, which puts the sub-rate button at 34.
        jToolBar1.addSeparator();
        jToolBar1.addSeparator();
        jToolBar1.addSeparator();
        tool(actionMap, "subRates", "taux de sous-traitance", null);  // 34
        // Disables everything from the add button to the sub-rate button, separators included.
        // Only new project and the three rate windows work before a project is open.
        for (int i = 11; i <= 34; i++) {
            jToolBar1.getComponent(i).setEnabled(false);
        }

        // Three columns: projects and the labour and plant lists on the left; the bill, its edit
        // row, the cost panes and the totals in the middle; the material and subcontractor lists
        // on the right.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setAutoCreateGaps(true);
        mainPanelLayout.setAutoCreateContainerGaps(true);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createSequentialGroup()
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel7)
                .addComponent(jScrollPane8, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addComponent(jLabel2)
                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jTextField3, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                            .addComponent(jButton10)
                            .addComponent(jButton12)
                            .addComponent(cqty, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton13)
                            .addComponent(jButton11)))
                    .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addComponent(jLabel5)
                    .addComponent(TCost)
                    .addGap(40)
                    .addComponent(jLabel6)
                    .addComponent(TCont)))
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane6, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(jLabel7)
                .addComponent(jScrollPane8, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jTextField3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                        .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jButton10)
                            .addComponent(jButton12)
                            .addComponent(cqty, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton13)
                            .addComponent(jButton11)))
                    .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(TCost)
                    .addComponent(jLabel6)
                    .addComponent(TCont)))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(20)
                .addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addComponent(jScrollPane6, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
        );

        fileMenu.setText("Fichier");
        fileMenu.setName("fileMenu"); // NOI18N
        JMenuItem newItem = new JMenuItem(actionMap.get("newProject"));
        newItem.setText("Nouveau projet");
        fileMenu.add(newItem);
        jMenu1.setText("Ouvrir");
        jMenu1.setName("jMenu1"); // NOI18N
        fileMenu.add(jMenu1);
        jMenu2.setText("Supprimer");
        jMenu2.setName("jMenu2"); // NOI18N
        fileMenu.add(jMenu2);
        fileMenu.addSeparator();
        jMenuItem5.addActionListener(new printActionListener());
        jMenuItem5.setText("imprimer le bordereau");
        fileMenu.add(jMenuItem5);
        jMenuItem6.setAction(actionMap.get("pricedBOQ")); // NOI18N
        jMenuItem6.setText("Exporter le bordereau chiffré");
        fileMenu.add(jMenuItem6);
        jMenuItem7.setAction(actionMap.get("subRates")); // NOI18N
        jMenuItem7.setText("Importer les taux de sous-traitance");
        fileMenu.add(jMenuItem7);
        fileMenu.addSeparator();
        // quit is an action that the framework's Application supplies, not a method of this class.
        JMenuItem exitItem = new JMenuItem(actionMap.get("quit"));
        exitItem.setText("Sortie");
        fileMenu.add(exitItem);
        menuBar.add(fileMenu);

        ratesMenu.setText("Coûts");
        ratesMenu.setName("ratesMenu"); // NOI18N
        jMenuItem10.setAction(actionMap.get("openLabor")); // NOI18N
        jMenuItem10.setText("Taux de main-d'œuvre");
        ratesMenu.add(jMenuItem10);
        jMenuItem11.setAction(actionMap.get("openPlant")); // NOI18N
        jMenuItem11.setText("Taux du matériel");
        ratesMenu.add(jMenuItem11);
        jMenuItem13.setAction(actionMap.get("openMaterial")); // NOI18N
        jMenuItem13.setText("Prix des matériaux");
        ratesMenu.add(jMenuItem13);
        ratesMenu.addSeparator();
        jMenuItem8.setAction(actionMap.get("openSubs")); // NOI18N
        jMenuItem8.setText("Sous-traitants");
        ratesMenu.add(jMenuItem8);
        jMenuItem9.setAction(actionMap.get("openMarkup")); // NOI18N
        jMenuItem9.setText("Majoration");
        ratesMenu.add(jMenuItem9);
        menuBar.add(ratesMenu);

        testMenu2.setName("testMenu2"); // NOI18N

        // The menu items wait for a project with items; MenuActionListener turns them on.
        for (JMenuItem m : new JMenuItem[] {jMenuItem5, jMenuItem6, jMenuItem7, jMenuItem8, jMenuItem9, jMenuItem10, jMenuItem11, jMenuItem13}) {
            m.setEnabled(false);
        }

        // The frame gets its panel, menu bar and toolbar only here, after every part has been
        // built.
        setComponent(mainPanel);
        setMenuBar(menuBar);
        setToolBar(jToolBar1);
    }

    // Variables declaration
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;
    private JMenu fileMenu;
    private JMenu ratesMenu;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    // End of variables declaration
}
