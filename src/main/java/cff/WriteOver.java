/*
 * Exports a percentage table from a JTable to a new workbook at path, with bold, underlined,
 * centred headers ID, Description and Percentage. Each table row except the last is written one
 * sheet row lower. Its ID is parsed from the text after the first character, its description loses
 * the first two characters, and its percentage is stored as a fraction in a percent format. The
 * last row gives only its percentage, written in red below the data beside a "Total" label, before
 * the workbook is written and closed.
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

public class WriteOver {

public WriteOver (JTable TBL, String path) throws IOException, WriteException, Exception 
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
  label = new Label(2, 0, "Percentage", title4);
  sheet.addCell(label);  
  
    //Set column width
    sheet.setColumnView(0, 5);
    sheet.setColumnView(1, 30);
    sheet.setColumnView(2, 10);
    

    jxl.write.Number number = new jxl.write.Number(3, 4, 3);
  // Stops before the last table row, which is kept for the total.
  for (int i=1; i<=TBL.getRowCount()-1;i++)
  {
	  int x = Integer.parseInt(TBL.getValueAt(i-1,0).toString().substring(1));
	  
	  number = new jxl.write.Number(0, i, x);
      sheet.addCell(number);
      String A = TBL.getValueAt(i-1,1).toString();
      A=A.substring(2);
      label = new Label(1,i, A);
      sheet.addCell(label);      
      
     String rt = "1,2"; String rt0 = TBL.getValueAt(i-1,2).toString();
  
  String rt2 = "1%2";
  
  // q is taken from "1,2" and q1 from "1%2", so the characters removed are the comma and the
  // percent sign.
  char q = rt.charAt(1); char q1 = rt2.charAt(1);	 rt="";
  
  for (int c=0; c<rt0.length();c++)
  { if (rt0.charAt(c)==q||rt0.charAt(c)==q1) continue; rt = rt+rt0.charAt(c);}    

   // Excel percent formats display a value times 100, so the parsed number is divided first:
   // "12.5%" gives 12.5, then 0.125, shown again as 12.5%.
   Double x2 = Double.parseDouble(rt)/100;
   
   WritableCellFormat centFormat = new WritableCellFormat(NumberFormats.PERCENT_FLOAT);

	    if (x2!=null) 
	    {	   
	    	jxl.write.Number centCell = new jxl.write.Number(2,i, x2, centFormat); 
	    	sheet.addCell(centCell);
	    }
	    
	    else throw new Exception();
    
  }//For loop for rows
  
  
  //Add the Total column  
  WritableFont wfc = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,UnderlineStyle.NO_UNDERLINE,Colour.RED);
  WritableCellFormat centFormat = new WritableCellFormat(wfc,NumberFormats.PERCENT_FLOAT);
  
  // Reads the last row's percentage.
  String rt = "1,2"; String rt0 = TBL.getValueAt(TBL.getRowCount()-1, 2).toString();
  
  String rt2 = "1%2";
  
  char q = rt.charAt(1); char q1 = rt2.charAt(1);	 rt="";
  
  for (int c=0; c<rt0.length();c++)
  { if (rt0.charAt(c)==q||rt0.charAt(c)==q1) continue; rt = rt+rt0.charAt(c);}    

   // The total is parsed the same way, so a table total of "100%" is stored as 1.
   Double x2 = Double.parseDouble(rt)/100;
  
    if (x2!=null) 
    {	   
    	jxl.write.Number centCell = new jxl.write.Number(2, TBL.getRowCount(), x2, centFormat); 
    	sheet.addCell(centCell);        
    	
    	WritableCellFormat centFormat1 = new WritableCellFormat(wfc);      	
   
	    Label lb = new Label(1, TBL.getRowCount(), "Total", centFormat1); 
	    sheet.addCell(lb);       
	    
	    workbook.write();
	    workbook.close();
    }      
   
    else throw new Exception();
    
}


  public static void main(String[] args) throws IOException, WriteException 
  
 {
  }



}
