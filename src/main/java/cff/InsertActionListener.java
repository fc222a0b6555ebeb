/*
 * Inserts a new item into the open project from three text fields of CFFView: description, unit
 * and quantity. It stops with a message if no project title is set or any field is missing, passes
 * the values with position BOQ2.Mid to BOQInsert, then rebuilds the item table, clears the detail
 * pane and disables several toolbar buttons.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

		class InsertActionListener implements ActionListener { public void
		 actionPerformed(ActionEvent e) { if (CFFView.title==null || CFFView.title.length()==0) { 
			Frame f = new Frame(); new MsgBox(f,"No Project is curently open." +
			 " Use File> Open> then select an exsting project .",false);return;} 
			// newQty starts at -1 so that a failed parse leaves it at -1 and the check below
			// rejects it; a typed quantity of -1 is rejected the same way.
			double newQty=-1;String newDes=CFFView.jTextField1.getText(); String
			 newUnit = CFFView.jTextField2.getText(); try{ 
		     newQty=Double.parseDouble(CFFView.jTextField3.getText());}catch(Exception e2){}
			 if(newDes.length()==0 || newUnit.length()==0 || newQty==-1){ 
			Frame f=new Frame(); new  MsgBox(f,"Données incomplètes. Assurez-vous que tous les champs sont remplis.",false);
			 return;} int n=BOQ2.Mid;System.out.println(BOQ2.item+ "---n="+n);
			new BOQInsert(n, CFFView.title,newDes,newUnit,newQty);
			if (BOQInsert.ok>0) {Frame f = new Frame(); new MsgBox(f,
	        "Point existe déjà. Vous pouvez modifier à modifier si vous le souhaitez.",false);} 
			new BOQ2(); CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(CFFView.title));
			CFFView.jScrollPane5.setViewportView(null);
			// Toolbar components are addressed by index, so these numbers depend on the order in
			// which jToolBar1 was filled.
			CFFView.jToolBar1.getComponent( 15).setEnabled(false);
			CFFView.jToolBar1.getComponent(16).setEnabled( false);
			CFFView.jToolBar1.getComponent(20).setEnabled( false);
			CFFView.jToolBar1.getComponent(22).setEnabled( false);
			CFFView.jToolBar1.getComponent(24).setEnabled( false);
		} 
}
