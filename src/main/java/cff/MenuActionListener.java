/*
 * Opens the project chosen from a menu. The action command becomes CFFView.title, the BOQ table
 * for that title is shown, cost windows and selections are reset, and the subcontract and overhead
 * tables are reloaded. It then sets the toolbar buttons for a freshly opened project and rebuilds
 * testMenu2 with a Priced BOQ entry plus one entry per subcontract package. When the BOQ has rows,
 * it also enables the pricing buttons and menu items and shows job cost and contract price.
 */
package cff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		CFFView.title = e.getActionCommand();
		CFFView.jLabel1.setText("Projet: " + CFFView.title);
		CFFView.jScrollPane5.setViewportView(null);
		CFFView.jScrollPane7.setViewportView(null);
		CFFView.jScrollPane2.setViewportView(BOQ2.LTable5(e.getActionCommand()));
		// SRow is set to -1 so that a row index from the previously open project does not carry
		// over.
		BOQ2.SRow = -1;
		CFFView.laborWindow = null;
		CFFView.plantWindow = null;
		CFFView.materialWindow = null;
		CFFView.Subs = null;
		new SubCons();
		SubCons.Ltable1 = SubCons.LTable2();
		CFFView.Mark = null;
		OverHeads.Ltable1 = OverHeads.LTable2();
		// Toolbar components are addressed by index, so these numbers depend on the order in which
		// jToolBar1 was filled. Buttons 26, 28 and 30 stay off unless the BOQ has rows.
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
		CFFView.jToolBar1.getComponent(34).setEnabled(true);
		if (CFFView.testMenu2.getComponents().length > 0)
			CFFView.testMenu2.removeAll();
		// The loop stops at SL - 1, so the last subcontract row gets no menu entry. substring(2)
		// drops the first two characters of the description cell.
		int SL = SubCons.LTable2().getRowCount();
		CFFView.testMenu2.add(CFFView.PrBOQ("Priced BOQ"));
		CFFView.testMenu2.addSeparator();
		for (int u = 0; u < SL - 1; u++)
			CFFView.testMenu2.add(CFFView.Package(SubCons.LTable2().getValueAt(u, 1).toString().substring(2)));
		// Totals and the pricing menu items are set only when the BOQ for this title has at least
		// one row. Otherwise the labels keep their previous text.
		if (BOQ2.LTable5(CFFView.title).getRowCount() > 0) {
			CFFView.jToolBar1.getComponent(26).setEnabled(true);
			CFFView.jToolBar1.getComponent(28).setEnabled(true);
			CFFView.jToolBar1.getComponent(30).setEnabled(true);
			CFFView.jobc = BOQ2.jobc1;
			CFFView.TCost.setText(CFFView.formatter0.format(CFFView.jobc));
			// Overheads are a percentage on top of the job cost: with OH2 = 15 and a job cost of
			// 200,000, the contract price is 1.15 × 200,000 = 230,000.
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
