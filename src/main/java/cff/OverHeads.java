package cff;
// PLACEHOLDER
public class OverHeads extends javax.swing.JFrame { static javax.swing.JTable Ltable1; static double OH2; public static javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane(); static javax.swing.JTable LTable2() { return new javax.swing.JTable(); } }
