/*
 * Deletes the selected item from the open project once the user confirms, and then refreshes the
 * shared view. It reads the open title from CFFView.title and the selection from BOQ2.Mid and
 * BOQ2.item, and it shows a message instead when either is missing. It asks for confirmation
 * through MsgBox2 and calls BOQDel only when the user confirms. Whatever the answer, it clears the
 * three text fields, rebuilds the item table, empties the second pane and disables five toolbar
 * buttons.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class DelActionListener implements ActionListener{
        public void actionPerformed(ActionEvent e){
          
          // Each check below returns early after its message, so nothing further runs without an
          // open project and a selected item; DelTitle leaves no title (null) after a project is
          // deleted.
          if (CFFView.title == null || CFFView.title.length() == 0)
          {
            Frame f2 = new Frame();
            new MsgBox(f2,"Aucun projet est actuellement de libre. Utilisez la commande Fichier> Ouvrir> puis sélectionnez un projet existant.",false);
            return;
  
          }
          
          if (BOQ2.Mid==0)
            {
            Frame f2 = new Frame();
            new MsgBox(f2,"Aucun article sélectionné. S'il vous plaît sélectionner un élément dans le tableau ci-dessus pour supprimer.",false);
            return;
  
            }
          
          Frame f= new Frame();
          MsgBox2 msg= new MsgBox2(f,"Etes-vous sûr de vouloir supprimer de "+BOQ2.item+" du "+CFFView.title+" bordereau?",true);
          if(msg.isOk){
              new BOQDel(CFFView.title,BOQ2.item);
          }
          if(!msg.isOk){
              System.out.println("cancelled");
          }    
          msg.dispose(); 
        
          CFFView.jTextField1.setText("");
          CFFView.jTextField2.setText("");
          CFFView.jTextField3.setText("");
        
          // The table is rebuilt even after a cancel, so every answer ends in the same refreshed
          // state.
          CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
          CFFView.jScrollPane5.setViewportView(null);  
          // Components 15, 16, 20, 22 and 24 are found by their position in the toolbar, so adding
          // or removing toolbar components changes which ones these lines disable.
          CFFView.jToolBar1.getComponent(15).setEnabled(false);
          CFFView.jToolBar1.getComponent(16).setEnabled(false);
          CFFView.jToolBar1.getComponent(20).setEnabled(false);
          CFFView.jToolBar1.getComponent(22).setEnabled(false);
          CFFView.jToolBar1.getComponent(24).setEnabled(false);
          
       
           }
        }
