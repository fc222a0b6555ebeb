/*
 * Uses the JExcel API to write a new workbook whose row 0 holds bold, underlined, centred headers.
 * Each table row before the last is copied one sheet row lower. Its ID is parsed from the text
 * after the first character, description and unit are written as labels, and quantity, rate and
 * amount are written as numbers once commas and spaces are removed. The last table row gives only
 * its amount, written in red under the data beside a "Total" label. The workbook is written and
 * closed after that.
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
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Exports a six-column bill table to an Excel file at path; the table's last row is
 * treated as the total.
 */
public class Write2Excel 

{

public Write2Excel (JTable TBL, String path) throws IOException, WriteException 
{
  WritableWorkbook workbook = Workbook.createWorkbook(new File(path));
  WritableSheet sheet = workbook.createSheet("First Sheet", 1);
  
  // Create a cell format for Arial 10 point font 
WritableFont font4 = new WritableFont( WritableFont.ARIAL,
    10, WritableFont.BOLD, false,
    UnderlineStyle.SINGLE );
  WritableCellFormat title4 = new WritableCellFormat (font4);
  title4.setAlignment(Alignment.CENTRE); 
  title4.setVerticalAlignment(VerticalAlignment.CENTRE  );
  // add a cell to the workbook
  Label label = new Label(0, 0, "ID", title4);
  sheet.addCell(label);
  label = new Label(1, 0, "Description", title4);
  sheet.addCell(label);
  label = new Label(2, 0, "Unit", title4);
  sheet.addCell(label);
  label = new Label(3, 0, "Quantity", title4);
  sheet.addCell(label);
  label = new Label(4, 0, "Rate", title4);
  sheet.addCell(label);  
  label = new Label(5, 0, "Amount", title4);
  sheet.addCell(label);  
  
  sheet.setRowView(0, 500);
  
    //Set column width
    sheet.setColumnView(0, 5);
    // Column widths are counted in characters, and the description column is the widest at 30.
    sheet.setColumnView(1, 30);
    sheet.setColumnView(2, 5);
    sheet.setColumnView(3, 15);
    sheet.setColumnView(4, 15);
    sheet.setColumnView(5, 15);
    

    jxl.write.Number number = new jxl.write.Number(3, 4, 3);
  // Stops one short of getRowCount so the last table row is kept for the total. Table row i-1
  // lands on sheet row i because row 0 holds the headers: with 4 table rows, rows 0 to 2 fill
  // sheet rows 1 to 3 and the total goes on row 4.
  for (int i=1; i<=TBL.getRowCount()-1;i++)
  {
	  // Drops the first character and parses the rest as an int. Any other shape throws
	  // NumberFormatException before anything is written.
	  int x = Integer.parseInt(TBL.getValueAt(i-1,0).toString().substring(1));
	  
	  number = new jxl.write.Number(0, i, x);
      sheet.addCell(number);
      String A = TBL.getValueAt(i-1,1).toString();
      // Removes two leading spaces only when both are present.
      if (A.startsWith("  ")) A=A.substring(2);
    label = new Label(1,i, A);
      sheet.addCell(label);      
       A = TBL.getValueAt(i-1,2).toString();
      if (A.startsWith("  ")) A=A.substring(2);
      label = new Label(2,i, A);
      sheet.addCell(label); 
  
  char q = ',';  char q1 = ' ';
  
       A=TBL.getValueAt(i-1,3).toString();
  
        String B = "";
      // Keeps every character except commas and spaces, so "1, 234.50" becomes "1234.50".
      for (int jv=0; jv<A.length();jv++)
      { if (A.charAt(jv)==q||A.charAt(jv)==q1) continue; B = B+A.charAt(jv);}
      
      Double x1 = Double.parseDouble(B);
  number = new jxl.write.Number(3, i, x1);
  sheet.addCell(number);       
  
  A=TBL.getValueAt(i-1,4).toString(); B = "";
  
  for (int jv=0; jv<A.length();jv++)
  { if (A.charAt(jv)==q||A.charAt(jv)==q1) continue; B = B+A.charAt(jv);}
  
  Double x2 = Double.parseDouble(B);
  
  number = new jxl.write.Number(4, i, x2);
  sheet.addCell(number);   
  
  	A=TBL.getValueAt(i-1,5).toString(); B = "";
  
      for (int jv=0; jv<A.length();jv++)
      { if (A.charAt(jv)==q||A.charAt(jv)==q1) continue; B = B+A.charAt(jv);}
      Double x3 = Double.parseDouble(B);
      
      WritableCellFormat centFormat = new WritableCellFormat(NumberFormats.FORMAT7);

	    if (x3!=null) 
	    {	   
	    	jxl.write.Number centCell = new jxl.write.Number(5, i, x3, centFormat); 
	    	sheet.addCell(centCell);
	    }      
    
  }//For loop for rows
  
  
  //Add the Total column  
  WritableFont wfc = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,UnderlineStyle.NO_UNDERLINE,Colour.RED);
  WritableCellFormat centFormat = new WritableCellFormat(wfc,NumberFormats.FORMAT7);

  // Only column 5 of the last row is read; its other cells are not exported.
  String A = TBL.getValueAt(TBL.getRowCount()-1, 5).toString();
  
  String B = "";
  char q = ',';  char q1 = ' ';
  
  for (int jv=0; jv<A.length();jv++)
  { if (A.charAt(jv)==q||A.charAt(jv)==q1) continue; B = B+A.charAt(jv);}
  
  Double x3 = Double.parseDouble(B);
  
    if (x3!=null) 
    {	   
    	jxl.write.Number centCell = new jxl.write.Number(5, TBL.getRowCount(), x3, centFormat); 
    	sheet.addCell(centCell);
    	
    	WritableCellFormat centFormat1 = new WritableCellFormat(wfc);      	
   
	    Label lb = new Label(1, TBL.getRowCount(), "Total", centFormat1); 
	    sheet.addCell(lb);
	    
	    // Writing and closing happen only here, so the file is complete only once the total has
	    // been added.
	    workbook.write();
	    workbook.close();
    }      
  
}


  public static void main(String[] args) throws IOException, WriteException 
  
 {
  }



}
