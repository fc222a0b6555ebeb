package cff;
// PLACEHOLDER
public class MaterialCost extends javax.swing.JFrame { public static javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane(); }
