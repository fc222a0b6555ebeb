package cff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

class printActionListener implements ActionListener {
                    
		        public void actionPerformed(ActionEvent e) {
   
            try {

                // Builds the table for the current title. The model is then taken from a second
                // LTable5 call.
                CFFView.BOQ1 = BOQ2.LTable5(CFFView.title);
                CFFView.BOQ1.setModel(BOQ2.LTable5(CFFView.title).getModel());
                // Sizes the table to the total column width by (row height times row count), so
                // printing covers every row. Example: 20 rows at height 16 gives 320.
                CFFView.BOQ1.setSize(CFFView.BOQ1.getColumnModel().getTotalColumnWidth(),CFFView.BOQ1.getRowHeight()*CFFView.BOQ1.getRowCount());
                // Column widths sum to 743. Indexes 0..5 assume the table has at least six
                // columns; otherwise the call throws an unchecked exception.
                CFFView.BOQ1.getColumnModel().getColumn(0).setWidth(50);
                CFFView.BOQ1.getColumnModel().getColumn(1).setWidth(310);
                CFFView.BOQ1.getColumnModel().getColumn(2).setWidth(50);
                CFFView.BOQ1.getColumnModel().getColumn(3).setWidth(100);
                CFFView.BOQ1.getColumnModel().getColumn(4).setWidth(103);
                CFFView.BOQ1.getColumnModel().getColumn(5).setWidth(130);
                // The title is joined into a MessageFormat pattern, so braces or apostrophes in it
                // are read as format syntax. "{0}" in the footer becomes the page number.
                CFFView.BOQ1.print(JTable.PrintMode.FIT_WIDTH,new MessageFormat(CFFView.title+" : Le projet de loi de quantit\u00e9s"), new MessageFormat("Page - {0}"));
            
            } catch (PrinterException ex) {
                Logger.getLogger(printActionListener.class.getName()).log(Level.SEVERE, null, ex);
            }
		}
	}
