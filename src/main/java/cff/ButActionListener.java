/*
 * Moves the selected line item of the current project one place down. It passes the title and the
 * item texts of the selected row and the row below to RowDown. It then shows a rebuilt table,
 * clears two cost views and disables five toolbar components.
 */
package cff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButActionListener implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String A = CFFView.title;
        // substring(2) drops the first two characters of column 1; with the last row selected,
        // SRow + 1 has no row.
        String B = BOQ2.LTable5(A).getValueAt(BOQ2.SRow, 1).toString().substring(2);
        String C = BOQ2.LTable5(A).getValueAt(BOQ2.SRow + 1, 1).toString().substring(2);

        System.out.println("A=" + A);
        System.out.println("B=" + B);
        System.out.println("C=" + C);
        new RowDown(A, B, C);
        CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(A));
        CFFView.jScrollPane5.setViewportView(null) ; // clear the cost views
        CFFView.jScrollPane7.setViewportView(null);

        (CFFView.jToolBar1.getComponent(15)).setEnabled(false);
        (CFFView.jToolBar1.getComponent(16)).setEnabled(false);
        (CFFView.jToolBar1.getComponent(20)).setEnabled(false);
        (CFFView.jToolBar1.getComponent(22)).setEnabled(false);
        (CFFView.jToolBar1.getComponent(24)).setEnabled(false);

    }
}
