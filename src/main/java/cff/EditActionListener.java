/*
 * Handles the edit command for the selected bill-of-quantities row. It first checks that a project
 * is open and that a row is selected, then copies that row's item, unit and quantity from BOQ2
 * into the CFFView edit fields. Finally it shows the two edit buttons and disables several toolbar
 * components.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener{

    public void actionPerformed(ActionEvent e){
    
        // DelTitle leaves no title (null) after a project is deleted.
        if (CFFView.title==null || CFFView.title.length()==0) {
                Frame f=new Frame();
                new MsgBox(f,"Aucun projet est actuellement de libre. Utilisez la commande Fichier> Ouvrir>" +
                        " puis sélectionnez un projet existant.",false);
                return;
            }

        // A negative SRow means no row is selected; the edit fields are cleared so they show no
        // values left from an earlier row.
        if (BOQ2.SRow<0) {
                Frame f=new Frame();
                new MsgBox(f,"Utilisez le curseur pour sélectionner un élément à modifier.",false);
            CFFView.jTextField1.setText("");
            CFFView.jTextField2.setText("");
            CFFView.jTextField3.setText("");
            return;
            }

        CFFView.jTextField1.setText(BOQ2.item);
        CFFView.jTextField2.setText(BOQ2.unit);

        CFFView.jTextField3.setText(""+BOQ2.bqty);

        CFFView.jButton1.setVisible(true);
        CFFView.jButton2.setVisible(true);

        // These fixed indices depend on the order in which components were added to jToolBar1, so
        // adding or removing a toolbar component shifts which ones get disabled.
        CFFView.jToolBar1.getComponent(15).setEnabled(false);
        CFFView.jToolBar1.getComponent(16).setEnabled(false);
        CFFView.jToolBar1.getComponent(20).setEnabled(false);
        CFFView.jToolBar1.getComponent(22).setEnabled(false);
        CFFView.jToolBar1.getComponent(24).setEnabled(false);


    }//end of actionPerformed
    
}//end of class
