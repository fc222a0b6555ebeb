/*
 * Prints the bill-of-quantities table for the current title when an action fires. It rebuilds
 * CFFView.BOQ1 from BOQ2.LTable5 and sizes the table and its six columns. It then sends the table
 * to the printer with a header and a page footer, and logs any printing failure.
 */
package cff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

class printActionListener2 implements ActionListener {
                    
		        public void actionPerformed(ActionEvent e) {
            try {
                CFFView.BOQ1 = BOQ2.LTable5(CFFView.title);
                CFFView.BOQ1.setModel(BOQ2.LTable5(CFFView.title).getModel());
                // The size is the total column width by the row height times the row count; for
                // example, 20 rows of 16 pixels give a height of 320.
                CFFView.BOQ1.setSize(CFFView.BOQ1.getColumnModel().getTotalColumnWidth(),CFFView.BOQ1.getRowHeight()*CFFView.BOQ1.getRowCount());
                // Column indices 0 to 5 are addressed directly, so the model must have at least
                // six columns.
                CFFView.BOQ1.getColumnModel().getColumn(0).setWidth(50);
                CFFView.BOQ1.getColumnModel().getColumn(1).setWidth(310);
                CFFView.BOQ1.getColumnModel().getColumn(2).setWidth(50);
                CFFView.BOQ1.getColumnModel().getColumn(3).setWidth(100);
                CFFView.BOQ1.getColumnModel().getColumn(4).setWidth(103);
                CFFView.BOQ1.getColumnModel().getColumn(5).setWidth(130);
                // The title is part of the pattern, so braces or apostrophes in it are parsed as
                // format syntax. FIT_WIDTH scales the table down to the page width.
                CFFView.BOQ1.print(JTable.PrintMode.FIT_WIDTH,new MessageFormat(CFFView.title+" : Priced Bill of Quantities"), new MessageFormat("Page - {0}"));
                
            } catch (PrinterException ex) {
                Logger.getLogger(printActionListener.class.getName()).log(Level.SEVERE, null, ex);
            }
		}
	}
