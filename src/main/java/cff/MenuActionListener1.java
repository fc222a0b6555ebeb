/*
 * Opens the project chosen from a menu the same way as MenuActionListener, but with the label
 * prefixed "Project: ". It shows the title's BOQ, resets cost windows and selections, reloads the
 * subcontract and overhead tables, sets toolbar states, rebuilds testMenu2 from the subcontract
 * packages and, if the BOQ has rows, shows job cost and contract price. It constructs no SubCons
 * instance first and leaves toolbar component 34 as it was.
 */
package cff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener1 implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		CFFView.title = e.getActionCommand();
		CFFView.jLabel1.setText("Project: " + CFFView.title);
		CFFView.jScrollPane5.setViewportView(null);
		CFFView.jScrollPane7.setViewportView(null);
		CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(e.getActionCommand()));
		BOQ2.SRow = -1;
		CFFView.laborWindow = null;
		CFFView.plantWindow = null;
		CFFView.materialWindow = null;
		CFFView.Subs = null;
		SubCons.Ltable1 = SubCons.LTable2();
		CFFView.Mark = null;
		OverHeads.Ltable1 = OverHeads.LTable2();
		// Toolbar components are addressed by position in jToolBar1, so these indices must follow
		// any change to how the toolbar is built.
		CFFView.jToolBar1.getComponent(11).setEnabled(true);
		CFFView.jToolBar1.getComponent(13).setEnabled(true);
		CFFView.jToolBar1.getComponent(15).setEnabled(false);
		CFFView.jToolBar1.getComponent(16).setEnabled(false);
		CFFView.jToolBar1.getComponent(18).setEnabled(true);
		CFFView.jToolBar1.getComponent(20).setEnabled(false);
		CFFView.jToolBar1.getComponent(22).setEnabled(false);
		CFFView.jToolBar1.getComponent(24).setEnabled(false);
		CFFView.jToolBar1.getComponent(26).setEnabled(false);
		CFFView.jToolBar1.getComponent(28).setEnabled(false);
		CFFView.jToolBar1.getComponent(30).setEnabled(false);

		if (CFFView.testMenu2.getComponents().length > 0)
			CFFView.testMenu2.removeAll();

		int SL = SubCons.LTable2().getRowCount();
		CFFView.testMenu2.add(CFFView.PrBOQ("Priced BOQ"));
		CFFView.testMenu2.addSeparator();

		System.out.println("SL= " + SL);

		// Iterates to SL - 1, so the final subcontract row is not added. Each entry's name is the
		// description cell without its first two characters.
		for (int u = 0; u < SL - 1; u++)
			CFFView.testMenu2.add(CFFView.Package(SubCons.LTable2().getValueAt(u, 1).toString().substring(2)));

		if (BOQ2.LTable5(CFFView.title).getRowCount() > 0) {
			CFFView.jToolBar1.getComponent(26).setEnabled(true);
			CFFView.jToolBar1.getComponent(28).setEnabled(true);
			CFFView.jToolBar1.getComponent(30).setEnabled(true);
			CFFView.jobc = BOQ2.jobc1;
			CFFView.TCost.setText(CFFView.formatter0.format(CFFView.jobc));
			// Example: with OH2 = 10 and a job cost of 50,000, the contract price is 1.10 × 50,000
			// = 55,000.
			double Conprix = (1.0 + OverHeads.OH2 / 100.0) * CFFView.jobc;
			CFFView.TCont.setText(CFFView.formatter0.format(Conprix));
			CFFView.jMenuItem5.setEnabled(true);
			CFFView.jMenuItem6.setEnabled(true);
			CFFView.jMenuItem7.setEnabled(true);
			CFFView.jMenuItem8.setEnabled(true);
			CFFView.jMenuItem9.setEnabled(true);
			CFFView.jMenuItem10.setEnabled(true);
			CFFView.jMenuItem11.setEnabled(true);
			CFFView.jMenuItem13.setEnabled(true);
		}
	}
}
