/*
 * Exports a JTable of labor entries to an Excel workbook at the given path, all within the
 * constructor. A bold, underlined, centred header row comes first. Each table row but the last
 * then fills the sheet row below its own index with an integer ID, the labor text unchanged, and
 * hours, rate and amount parsed as doubles after commas and spaces are removed. The last table
 * row's amount is the total, written in red with FORMAT7 under the amounts, next to a red "Total"
 * label. Any blank or non-numeric number cell throws before write() is reached.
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

public class WriteXLab {
	public WriteXLab(JTable TBL,String path) throws IOException, WriteException {
		
	WritableWorkbook workbook = Workbook.createWorkbook(new File(path));

	WritableSheet sheet = workbook.createSheet("First Sheet", 1);

WritableFont font4 = new WritableFont( WritableFont.ARIAL, 10, WritableFont.BOLD, false, UnderlineStyle.SINGLE);
WritableCellFormat title4 = new WritableCellFormat( font4);
title4.setAlignment(Alignment.CENTRE);
title4.setVerticalAlignment(VerticalAlignment.CENTRE);

	Label label=new Label(0,0,"ID",title4);
	sheet.addCell(label);		
	label=new Label(1,0,"Labor",title4);
	sheet.addCell(label);		
	label=new Label(2,0,"Hours",title4);
	sheet.addCell(label);		
	label=new Label(3,0,"Rate",title4);
	sheet.addCell(label);		
	label=new Label(4,0,"Amount",title4);
	sheet.addCell(label);		


	sheet.setColumnView(0, 5);
	sheet.setColumnView(1, 30);
	sheet.setColumnView(2, 10);
	sheet.setColumnView(3, 10);
	sheet.setColumnView(4, 15);
	// FORMAT3 is shared by hours, rate and amount on item rows; only the total uses FORMAT7.
	WritableCellFormat nFormat = new WritableCellFormat(NumberFormats.FORMAT3);

	Number number = new Number(3, 4, 3);

	// the last table row holds the total and is written separately below
       for(int i=1;i<TBL.getRowCount();i++)
       { 

// ID	   

int x=Integer.parseInt(TBL.getValueAt(i-1,0).toString().substring(0));
// Table row i-1 goes to sheet row i since row 0 is the header; a 5-row table fills sheet rows 1–4
// with items and row 5 with the total.
number = new Number(0, i, x);
sheet.addCell(number);

// Labor


label=new Label(1,i,TBL.getValueAt(i-1,1).toString());
// The labor text is written as is, with no leading-space trimming.
sheet.addCell(label);		

// Hours

char comma =',';
char space=' ';

String text=TBL.getValueAt(i-1,2).toString().substring(0);
String filtered="";
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}
 
// There is no blank check: an empty string after filtering makes parseDouble throw, while "1, 200"
// gives 1200.
Double hours = Double.parseDouble(filtered);
 number=new Number(2, i,hours,nFormat);
sheet.addCell(number);		

// Rate
text=TBL.getValueAt(i-1,3).toString().substring(0);
 filtered="";
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}
Double rate = Double.parseDouble(filtered);
 number=new Number(3, i,rate,nFormat);
sheet.addCell(number);		

// Amount

text=TBL.getValueAt(i-1,4).toString().substring(0);
filtered="";
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}
Double amount = Double.parseDouble(filtered);
number=new Number(4, i,amount,nFormat);
sheet.addCell(number);		
}

	WritableFont wfc = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
	WritableCellFormat centFormat1 = new WritableCellFormat(wfc);
	label = new Label(1,TBL.getRowCount(), "Total", centFormat1);
                 sheet.addCell(label);

	WritableCellFormat centFormat = new WritableCellFormat(wfc, NumberFormats.FORMAT7);
	Number centCell;
	

char comma =',';
char space=' ';

// The total is read from column 4 of the last table row, the one the loop skipped.
String text=TBL.getValueAt(TBL.getRowCount()-1,4).toString().substring(0);
String filtered="";
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}

Double amount = Double.parseDouble(filtered);
if (amount!=null) 
	{	
    centCell = new Number(4, TBL.getRowCount(), amount, centFormat);
	sheet.addCell(centCell);
   }
workbook.write(); 	
workbook.close();        
              
}

public static void main(String args[]) throws IOException, WriteException
	{
    }
}
