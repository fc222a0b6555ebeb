/*
 * Builds a small dialog with the message above a centred OK button, then packs it, centres it on
 * the screen and shows it from the constructor. Pressing OK disposes it.
 */
package cff;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A message dialog with one OK button; it shows itself as soon as it is built.
 */
public class MsgBox extends JDialog implements ActionListener {

    public MsgBox(Frame frame, String msg, boolean modal) {
        super(frame, "Message", modal);
        JLabel label = new JLabel(msg);
        label.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        add(label, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout());
        JButton ok = new JButton("OK");
        ok.addActionListener(this);
        buttons.add(ok);
        add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        // With modal false the constructor returns at once; with modal true it waits here until OK
        // disposes the dialog or the user closes it.
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
