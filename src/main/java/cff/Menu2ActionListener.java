/*
 * Handles a delete command from a menu item. It finds the item's position in CFFView.jMenu0 by
 * matching component names against the action command and asks for confirmation in a modal
 * MsgBox2. If confirmed, it runs DelTitle on the name, clears the project label and three views,
 * and removes that position from both jMenu0 and jMenu01.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Menu2ActionListener implements ActionListener {
	static int t4;

	public void actionPerformed(ActionEvent e) {
		String s2 = e.getActionCommand();
		t4 = 0;
		// t4 ends as the last matching index. If no name matches, it stays 0 and the item at
		// position 0 is removed.
		int t3 = CFFView.jMenu0.getComponentCount();
		for (int s = 0; s < t3; s++) {
			if (s == 0)
				t4 = 0;
			if (s2.equals(CFFView.jMenu0.getComponent(s).getName())) {
				t4 = s;
			}
		}
		Frame f = new Frame();
		MsgBox2 msg = new MsgBox2(f, "Are you sure you want to delete " + s2 + " and all sub-folders from your PC?",
				true);
		if (msg.isOk) {
			new DelTitle(s2);
			CFFView.jLabel1.setText("");
			CFFView.jScrollPane5.setViewportView(null);
			CFFView.jScrollPane2.setViewportView(null);
			CFFView.jScrollPane7.setViewportView(null);
			CFFView.jMenu01.remove(t4);
			CFFView.jMenu0.remove(t4);
		}

		if (!msg.isOk) {
		}
	}
}
