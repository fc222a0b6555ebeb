package cff;
// PLACEHOLDER
public class SumQty { static javax.swing.JTable LTable2(String tile, String el) { return new javax.swing.JTable(); } }
