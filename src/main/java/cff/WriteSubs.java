/*
 * Exports a JTable of sub-contract entries to an Excel workbook at the given path, all within the
 * constructor. After a bold, underlined, centred header row, each table row but the last goes one
 * sheet row lower, holding an integer ID, the name as text and the price as a number. The last
 * table row holds the total price, written in red under the entries with a red "Total" label.
 * Every price, the total included, must parse as a number after commas and spaces are removed;
 * there is no blank case.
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

public class WriteSubs {
	public WriteSubs(JTable TBL,String path) throws IOException, WriteException {
		
	WritableWorkbook workbook = Workbook.createWorkbook(new File(path));

	WritableSheet sheet = workbook.createSheet("First Sheet", 1);

WritableFont font4 = new WritableFont( WritableFont.ARIAL, 10, WritableFont.BOLD, false, UnderlineStyle.SINGLE);
WritableCellFormat title4 = new WritableCellFormat( font4);
title4.setAlignment(Alignment.CENTRE);
title4.setVerticalAlignment(VerticalAlignment.CENTRE);

	Label label=new Label(0,0,"ID",title4);
	sheet.addCell(label);		
	label=new Label(1,0,"Sub-Contractor",title4);
	sheet.addCell(label);		
	label=new Label(2,0,"Sub-Contract Price",title4);
	sheet.addCell(label);		


	sheet.setRowView(0, 500);
	sheet.setColumnView(0, 5);
	sheet.setColumnView(1, 30);
	sheet.setColumnView(2, 20);
	
	
	Number number = new Number(3, 4, 3);

	// the last table row holds the total and is written separately below
       for(int i=1;i<=TBL.getRowCount()-1;i++)
       { 

// ID without its leading character

int x=Integer.parseInt(TBL.getValueAt(i-1,0).toString().substring(1));
// The ID's first character is dropped before parsing, so "A7" gives 7; an empty ID throws
// NumberFormatException.
number = new Number(0, i, x);
sheet.addCell(number);

// Sub-Contractor

String text=TBL.getValueAt(i-1,1).toString();
        // One pair of leading spaces is cut from the name; other spacing is kept.
        if(text.startsWith("  "))
        {
         text=text.substring(2);
        }
label=new Label(1,i,text);
sheet.addCell(label);		

// Price

char comma =',';
char space=' ';

String filtered = "";
        text=TBL.getValueAt(i-1,2).toString();
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}

// A price that filters to an empty string throws here, leaving the constructor before write();
// "12, 000" parses as 12000.
Double price = Double.parseDouble(filtered);

WritableCellFormat centFormat;

centFormat = new WritableCellFormat(NumberFormats.FORMAT7);

if (price!=null) 
	{	
   Number centCell = new Number(2, i, price, centFormat);
	sheet.addCell(centCell);
   }
}

	WritableFont wfc = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
	WritableCellFormat centFormat = new WritableCellFormat(wfc, NumberFormats.FORMAT7);

	String text=TBL.getValueAt(TBL.getRowCount()-1,2).toString();
	String filtered="";
char comma =',';
char space=' ';
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}

Double price = Double.parseDouble(filtered);
if (price!=null) 
{	
   // The total sits in sheet row getRowCount(), one below the last entry.
   Number centCell = new Number(2, TBL.getRowCount(), price, centFormat);
	sheet.addCell(centCell);
}


WritableCellFormat centFormat1 = new WritableCellFormat(wfc);
Label lb = new Label(1,TBL.getRowCount(), "Total", centFormat1);
            sheet.addCell(lb);
workbook.write(); 	
workbook.close();        
              
}
public static void main(String args[]) throws IOException, WriteException
	{
    }
}
