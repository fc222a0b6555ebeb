package cff;
// PLACEHOLDER
public class LaborCost extends javax.swing.JFrame { public static javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane(); }
