package cff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected BOQ row up by one, then rebuilds the table and resets the dependent views.
 */
class But2ActionListener implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String A = CFFView.title;
        // substring(2) drops a two-character prefix from column 1. Shorter text throws. The first
        // row has no row above it to move past.
        if (BOQ2.SRow == 0) return;
        String B = BOQ2.LTable5(A).getValueAt(BOQ2.SRow , 1).toString().substring(2);
        String C = BOQ2.LTable5(A).getValueAt(BOQ2.SRow -1, 1).toString().substring(2);

        new RowUp(A, B, C);
        System.out.println("SRow="+BOQ2.SRow);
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
