package cff;
// PLACEHOLDER
public class PlantTable { static int Pid; static javax.swing.JTable LTable3() { return new javax.swing.JTable(); } }
