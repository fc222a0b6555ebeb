/*
 * Row 0 holds the headers ID, Description and Cost/Hour, and every table row, the last included,
 * is copied one sheet row lower. The ID is parsed as an int from the text after its first
 * character. Description and cost lose their first two characters, and the cost has its commas
 * removed before it is written as a number.
 */
package cff;

import java.io.File;
import java.io.IOException;

import javax.swing.JTable;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Exports a plant cost-per-hour table to an Excel file at path.
 */
public class WritePlantRate {

public WritePlantRate (JTable TBL, String path) throws IOException, WriteException 
{
  WritableWorkbook workbook = Workbook.createWorkbook(new File(path));
  WritableSheet sheet = workbook.createSheet("First Sheet", 1);
  
  // add a cell to the workbook
  Label label = new Label(0, 0, "ID");
  sheet.addCell(label);
  label = new Label(1, 0, "Description");
  sheet.addCell(label);
  label = new Label(2, 0, "Cost/Hour");
  sheet.addCell(label);  
  
    //Set column width
    sheet.setColumnView(0, 5);
    sheet.setColumnView(1, 30);
    sheet.setColumnView(2, 10);
    

    jxl.write.Number number = new jxl.write.Number(3, 4, 3);
  for (int i=1; i<=TBL.getRowCount();i++)
  {
	  // Text such as "x15" yields 15. A cell without digits after its first character throws
	  // NumberFormatException before anything is written.
	  int x = Integer.parseInt(TBL.getValueAt(i-1,0).toString().substring(1));
	  
	  number = new jxl.write.Number(0, i, x);
      sheet.addCell(number);
      String A = TBL.getValueAt(i-1,1).toString();
      A=A.substring(2);
      label = new Label(1,i, A);
      sheet.addCell(label);      
      
     String text = TBL.getValueAt(i-1,2).toString().substring(2);
  
  char comma = ','; 	  String stripped="";
  
  for (int c=0; c<text.length();c++)
  { if (text.charAt(c)==comma) continue; stripped = stripped+text.charAt(c);}    

   // For "  1,800.75" the parsed text is "1800.75". Spaces inside the number are not removed here,
   // so "1 800" does not parse.
   Double x2 = Double.parseDouble(stripped);
   
   number = new jxl.write.Number(2, i, x2);
   sheet.addCell(number);
    
  }//For loop for rows
	    
	    workbook.write();
	    workbook.close();
    }      
    

  public static void main(String[] args) throws IOException, WriteException 
  
 {
  }


			

}
