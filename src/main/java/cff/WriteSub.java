/*
 * Exports a JTable of line items to an Excel workbook at the given path, with all the work done in
 * the constructor. A bold, underlined, centred header row is written first. Each table row except
 * the last then fills the sheet row just below its own index: the ID as an integer, description
 * and unit as text, and quantity, rate and amount as doubles once commas and spaces are removed.
 * The last table row supplies the total, and only its amount is read; it is written in red beneath
 * the items, beside a red "Total" label. The workbook is written and closed at the end, so the
 * file is complete only when the constructor returns.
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

public class WriteSub {
	/**
	 * Every cell read must be non-null, since each is turned into text with toString(), and TBL
	 * needs at least six columns.
	 */
	public WriteSub(JTable TBL,String path) throws IOException, WriteException {
		
	// The file at path is created or overwritten; nothing reaches disk until write() below.
	WritableWorkbook workbook = Workbook.createWorkbook(new File(path));

	WritableSheet sheet = workbook.createSheet("First Sheet", 1);

WritableFont font4 = new WritableFont( WritableFont.ARIAL, 10, WritableFont.BOLD, false, UnderlineStyle.SINGLE);
WritableCellFormat title4 = new WritableCellFormat( font4);
title4.setAlignment(Alignment.CENTRE);
title4.setVerticalAlignment(VerticalAlignment.CENTRE);

	Label label=new Label(0,0,"ID",title4);
	sheet.addCell(label);		
	label=new Label(1,0,"Description",title4);
	sheet.addCell(label);		
	label=new Label(2,0,"Unit",title4);
	sheet.addCell(label);		
	label=new Label(3,0,"Quantity",title4);
	sheet.addCell(label);		
	label=new Label(4,0,"Rate",title4);
	sheet.addCell(label);		
	label=new Label(5,0,"Amount",title4);
	sheet.addCell(label);		

	sheet.setRowView(0, 500);
	sheet.setColumnView(0, 5);
	sheet.setColumnView(1, 30);
	sheet.setColumnView(2, 5);
	sheet.setColumnView(3, 15);
	sheet.setColumnView(4, 15);
	sheet.setColumnView(5, 15);
	
	Number number = new Number(3, 4, 3);

	// the last table row holds the total and is written separately below
       for(int i=1;i<=TBL.getRowCount()-1;i++)
       { 

// ID	   

int x=Integer.parseInt(TBL.getValueAt(i-1,0).toString());
// Table row i-1 goes to sheet row i because row 0 is the header; a 4-row table puts rows 0–2 in
// sheet rows 1–3 and its total row in sheet row 4.
number = new Number(0, i, x);
sheet.addCell(number);

// Description

String text=TBL.getValueAt(i-1,1).toString();
        // Only one pair of leading spaces is cut, so a four-space indent keeps two.
        if(text.startsWith("  "))
        {
         text=text.substring(2);
        }
label=new Label(1,i,text);
sheet.addCell(label);		

// Unit

text=TBL.getValueAt(i-1,2).toString();
        if(text.startsWith("  "))
        {
         text=text.substring(2);
        }
label=new Label(2,i,text);
sheet.addCell(label);		

// Quantity

char comma =',';
char space=' ';

String filtered = "";
        text=TBL.getValueAt(i-1,3).toString();
// Dropping commas and spaces turns "1, 250.5" into "1250.5", which parses as 1250.5; any other
// stray character makes parseDouble throw.
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}

// A blank quantity leaves the cell empty, as a blank rate does.
if(filtered.length()>0)
{
Double quantity = Double.parseDouble(filtered);

  number=new Number(3,i,quantity);
sheet.addCell(number);		
}

// Rate
        text=TBL.getValueAt(i-1,4).toString();
        filtered="";
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}
if(filtered.length()>0)
{
System.out.println("bbbbb="+filtered.length());

Double rate = Double.parseDouble(filtered);


// A rate of zero or less leaves column 4 empty.
if (rate!=null && rate>0)
{
  number=new Number(4,i,rate);
sheet.addCell(number);		
}

}
// Amount
        text=TBL.getValueAt(i-1,5).toString();
        filtered="";
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}


if(filtered.length()>0)
{

Double amount = Double.parseDouble(filtered);


WritableCellFormat centFormat;

centFormat = new WritableCellFormat(NumberFormats.FORMAT7);

// As with rate, only a positive amount is written.
if (amount!=null && amount>0) 
	{	
   Number centCell = new Number(5, i, amount, centFormat);
	sheet.addCell(centCell);
   }
}
}

	WritableFont wfc = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.RED);
	WritableCellFormat centFormat = new WritableCellFormat(wfc, NumberFormats.FORMAT7);

	String text=TBL.getValueAt(TBL.getRowCount()-1,5).toString();
	String filtered="";
char comma =',';
char space=' ';
for (int j= 0; j < text.length(); j++) 
	{
	if (text.charAt(j)!=comma && text.charAt(j)!=space)
		 filtered+= text.charAt(j);
	}
// A blank total writes neither the amount nor the "Total" label.
if(filtered.length()>0)
{
	Double amount = Double.parseDouble(filtered);
	if (amount!=null) 
		{	
	   Number centCell = new Number(5, TBL.getRowCount(), amount, centFormat);
		sheet.addCell(centCell);
	   }
	WritableCellFormat centFormat1 = new WritableCellFormat(wfc);
	Label lb = new Label(1,TBL.getRowCount(), "Total", centFormat1);
    sheet.addCell(lb);
}
workbook.write(); 	
workbook.close();        
              
}
public static void main(String args[]) throws IOException, WriteException
	{
    }
}
