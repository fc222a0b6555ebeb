/*
 * Deletes the project named by the action command after confirmation, by calling DelTitle and
 * clearing the project label and the three views in CFFView. It computes the project's index t4 in
 * ListProjects.v but only prints it, leaving both menus unchanged.
 */
package cff;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Menu2ActionListener3 implements ActionListener {
	int t4;

	public void actionPerformed(ActionEvent e) {
		String s2 = e.getActionCommand();
		t4 = 0;
		System.out.println("s2= " + s2);
		new ListProjects();
		// t4 ends as the last index whose entry equals the command, or 0 if none. ListProjects is
		// rebuilt before each comparison.
		int t3 = ListProjects.v.size();
		for (int s = 0; s < t3; s++) {

			if (s == 0)
				t4 = 0;
			new ListProjects();
			if (s2.equals(ListProjects.v.elementAt(s).toString())) {
				t4 = s;
			}
		}
		Frame f = new Frame();
		MsgBox2 msg = new MsgBox2(f, "Are you sure you want to delete " + s2 + " and all sub-folders from your PC?",
				true);
		if (msg.isOk) {
			System.out.println("t4=" + t4);
			new DelTitle(s2);
			CFFView.jLabel1.setText("");
			CFFView.jScrollPane5.setViewportView(null);
			CFFView.jScrollPane2.setViewportView(null);
			CFFView.jScrollPane7.setViewportView(null);
			System.out.println("t4= " + t4);
		}

		if (!msg.isOk) {
			System.out.println("cancelled");
		}
	}
}
