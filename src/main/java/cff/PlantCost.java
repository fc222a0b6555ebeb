package cff;
// PLACEHOLDER
public class PlantCost extends javax.swing.JFrame { public static javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane(); }
