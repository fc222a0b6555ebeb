/*
 * Exports a JTable of plant rows to a one-sheet Excel workbook using jxl. The constructor does all
 * the work in order. It writes a bold, underlined header in row 0 and copies each table row except
 * the last into sheet rows 1 onward. It then writes a red Total row whose amount comes from the
 * table's last row, and finally writes and closes the file. Commas and spaces are removed from the
 * hours, rate and amount cells before they are parsed as numbers.
 */
package cff;

import java.io.File;
import java.io.IOException;

import javax.swing.JTable;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes a JTable of plant rows to an Excel workbook at the given path, with a header
 * row, one sheet row per data row and a red total row.
 */
public class WriteXPlant {

   /**
    * The table's last row is taken to hold the total, so at least one row is required: with zero
    * rows the total lookup reads row -1 and fails. Any cell that does not parse as a number
    * throws, and the export stops.
    */
   public WriteXPlant(JTable TBL, String path) throws IOException,WriteException {
    WritableWorkbook workbook = Workbook.createWorkbook(new File(path));
    WritableSheet sheet = workbook.createSheet("First Sheet", 1);
    WritableFont font4 = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false, UnderlineStyle.SINGLE);
    WritableCellFormat title4 = new WritableCellFormat(font4);
    title4.setAlignment(Alignment.CENTRE);
    title4.setVerticalAlignment(VerticalAlignment.CENTRE);
    Label label;
    label = new Label(0, 0, "ID",title4);
    sheet.addCell(label);
    label = new Label(1, 0, "Plant",title4); 
    sheet.addCell(label);
    label = new Label(2, 0, "Hours",title4);
    sheet.addCell(label);
    label = new Label(3, 0, "Rate",title4);  
    sheet.addCell(label);
    label = new Label(4, 0, "Amount",title4);  
    sheet.addCell(label);
    sheet.setColumnView(0, 5);
    sheet.setColumnView(1, 30);
    sheet.setColumnView(2, 10);
    sheet.setColumnView(3, 10);
    sheet.setColumnView(4, 15);
    WritableCellFormat nFormat = new WritableCellFormat (NumberFormats.FORMAT3);
    Number number = new Number(3, 4, 3);
    // Sheet row i takes table row i-1, and the loop stops before the last table row. For example,
    // a 4-row table gives data in sheet rows 1 to 3 and the Total in row 4.
    for (int i = 1; i < TBL.getRowCount(); i++) {
        // The ID cell must hold a plain integer, because no separators are removed here.
        int x=Integer.parseInt(TBL.getValueAt(i - 1, 0).toString().substring(0));
        number = new Number(0, i, x); sheet.addCell(number);
        label = new Label(1, i, TBL.getValueAt(i - 1, 1).toString()); 
        sheet.addCell(label);
        char q=',';
        char q1=' ';
        String A=TBL.getValueAt(i-1, 2).toString().substring(0);
        String B="";
        // Drops commas and spaces, so "1,250.50" parses as 1250.50. A blank cell leaves B empty,
        // and the parse then throws.
        for(int jv=0;jv<A.length();jv++){
        if(A.charAt(jv)!=q && A.charAt(jv)!=q1){
        B=(B+ A.charAt(jv));}}
        Double x1=Double.parseDouble(B);
        number = new Number(2, i, x1, nFormat);
        sheet.addCell(number);
        A=TBL.getValueAt(i-1, 3).toString().substring(0);
        B="";
        for(int jv=0;jv<A.length();jv++){
        if(A.charAt(jv)!=q && A.charAt(jv)!=q1){
        B=(B+ A.charAt(jv));}}
        Double x2=Double.parseDouble(B);
        number = new Number(3, i, x2, nFormat);
        sheet.addCell(number);
        A=TBL.getValueAt(i-1, 4).toString().substring(0);
        B="";
        for(int jv=0;jv<A.length();jv++){
        if(A.charAt(jv)!=q && A.charAt(jv)!=q1){
        B=(B+ A.charAt(jv));}}
        Double x3=Double.parseDouble(B);
        number = new Number(4, i, x3, nFormat);  
        sheet.addCell(number);
    }
   WritableFont wfc = new WritableFont(WritableFont.ARIAL,10, WritableFont.NO_BOLD, false,UnderlineStyle.NO_UNDERLINE,Colour.RED);
   WritableCellFormat centFormat1 = new WritableCellFormat (wfc);
   // The Total label goes in sheet row getRowCount(), one past the last data row written above.
   label = new Label(1, TBL.getRowCount(), "Total",centFormat1);  
   sheet.addCell(label);
   WritableCellFormat centFormat = new WritableCellFormat (wfc,NumberFormats.FORMAT7);
   char q=',';
   char q1=' ';
   // The total amount is read from column 4 of the table's last row and cleaned the same way as
   // the data cells.
   String A=TBL.getValueAt(TBL.getRowCount()-1, 4).toString().substring(0);
   String B="";
   for(int jv=0;jv<A.length();jv++){
   if(A.charAt(jv)!=q && A.charAt(jv)!=q1){
   B=(B+ A.charAt(jv));}}
   Double x4=Double.parseDouble(B);
   number = new Number(4, TBL.getRowCount(), x4, centFormat);
   sheet.addCell(number);
   // Nothing reaches the file until write() is called; close() then releases it.
   workbook.write();
   workbook.close();
  }
  public static void main(String[] args) throws IOException, WriteException {
   
  }
}
