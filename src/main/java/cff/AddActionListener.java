/*
 * Checks the description, unit and quantity typed into the main view, saves them as a new item
 * numbered BOQ2.lastNo under the current title, and resets the form. If a field is empty or the
 * quantity won't parse, a message box appears and nothing is saved. After a save, the item grid is
 * reloaded, two detail panes are cleared, several toolbar buttons are disabled and the fields are
 * emptied.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionListener implements ActionListener {
public void actionPerformed (ActionEvent e) {
    String newDes, newUnit;
    double newQty;
    newDes = CFFView.jTextField1.getText();
    newUnit = CFFView.jTextField2.getText();
    // -1 marks a missing quantity, so a parse failure and a typed -1 are both rejected below.
    newQty = -1;
    try {
       newQty = Double.parseDouble(CFFView.jTextField3.getText());
    }
    catch (Exception e2) {
          System.out.println("this error");
    }
    if (newDes.length()==0 || newUnit.length()==0 || newQty == -1 ) {
         Frame f =  new Frame();
         new MsgBox(f, "Pas de données à sauvegarder. Assurez-vous que tous les champs sont remplis.", false);

    } else {
        if ( newQty != -1  ) {
          int n;
          n =BOQ2.lastNo;

            System.out.println("n= " + n +
                         " , newQty" + newQty );
          BOQ2.SRow = -1;
           CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title)); 
           BOQSave nn2 = new BOQSave(n, CFFView.title, newDes, newUnit, newQty);
            if ( nn2.ok > 0)  {
              Frame f =  new Frame();
              new MsgBox(f, "Point existe déjà. Vous pouvez modifier à modifier si vous le souhaitez.", false);

           }
       }
    System.out.println("SRow=" + BOQ2.SRow);
    // Reloaded after the save so the grid shows the new item.
    CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title)); 
    CFFView.jScrollPane5.setViewportView(null);
    CFFView.jScrollPane7.setViewportView(null) ;
    CFFView.jToolBar1.getComponent(15).setEnabled(false);
    CFFView.jToolBar1.getComponent(16).setEnabled(false);
    CFFView.jToolBar1.getComponent(20).setEnabled(false);
    CFFView.jToolBar1.getComponent(22).setEnabled(false);
    CFFView.jToolBar1.getComponent(24).setEnabled(false);
    CFFView.jTextField1.setText("");
    CFFView.jTextField2.setText("");
    CFFView.jTextField3.setText("");

    }
  }
}
