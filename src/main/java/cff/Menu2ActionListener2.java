/*
 * Deletes the project named by the action command after confirmation. It finds the project's index
 * in ListProjects.v rather than in the menu, then removes position index minus one from jMenu0 and
 * jMenu01 after running DelTitle and clearing the views.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Menu2ActionListener2 implements ActionListener {
	static int t5 = -1;

	public void actionPerformed(ActionEvent e) {
		String s2 = e.getActionCommand();
		System.out.println("s2= " + s2);
		t5 = 0;
		new ListProjects();
		// A new ListProjects is built before each comparison. t5 ends as the last matching index,
		// or 0 if none. Because the removals use t5 - 1, a match at index 2 removes menu position
		// 1.
		int t3 = ListProjects.v.size();
		for (int s = 0; s < t3; s++) {
			new ListProjects();
			if (s2.equals(ListProjects.v.elementAt(s).toString())) {
				t5 = s;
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
			System.out.println("t4= " + t5);
			CFFView.jMenu0.remove(t5 - 1);
			CFFView.jMenu01.remove(t5 - 1);
		}

		if (!msg.isOk) {
			System.out.println("cancelled");
		}
	}
}
