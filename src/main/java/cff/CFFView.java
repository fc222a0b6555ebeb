package cff;

import java.text.NumberFormat;
import javax.swing.*;

// PLACEHOLDER being replaced by the real main window.
public class CFFView extends org.jdesktop.application.FrameView {
    public static String tile = "";
    public static JLabel jLabel1 = new JLabel();
    public static JScrollPane jScrollPane1 = new JScrollPane(), jScrollPane2 = new JScrollPane(), jScrollPane3 = new JScrollPane(), jScrollPane4 = new JScrollPane(), jScrollPane5 = new JScrollPane(), jScrollPane6 = new JScrollPane(), jScrollPane7 = new JScrollPane();
    public static JToolBar jToolBar1 = new JToolBar();
    public static JMenu jMenu0 = new JMenu(), jMenu01 = new JMenu(), jMenu1 = new JMenu(), jMenu2 = new JMenu(), testMenu2 = new JMenu();
    public static JMenuItem jMenuItem5 = new JMenuItem(), jMenuItem6 = new JMenuItem(), jMenuItem7 = new JMenuItem(), jMenuItem8 = new JMenuItem(), jMenuItem9 = new JMenuItem(), jMenuItem10 = new JMenuItem(), jMenuItem11 = new JMenuItem(), jMenuItem13 = new JMenuItem();
    public static JButton jButton1 = new JButton(), jButton2 = new JButton(), jButton10 = new JButton(), jButton12 = new JButton(), jButton13 = new JButton();
    public static JTextField jTextField1 = new JTextField(), jTextField2 = new JTextField(), jTextField3 = new JTextField(), cqty = new JTextField();
    public static JLabel TCost = new JLabel(), TCont = new JLabel();
    public static NumberFormat formatter = new java.text.DecimalFormat("#,##0.00"), formatter0 = new java.text.DecimalFormat("#,##0.00");
    public static JFileChooser fc;
    public static JTable BOQ1;
    public static double jobc;
    public static SubCons Subs;
    public static JFrame pl2, pl3, pl4, Mark;
    public CFFView(org.jdesktop.application.SingleFrameApplication app) { super(app); }
    public static JMenuItem PrBOQ(String s) { return new JMenuItem(s); }
    public static JMenuItem Package(String s) { return new JMenuItem(s); }
}
