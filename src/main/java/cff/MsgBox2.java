/*
 * Builds a two-button confirmation dialog that shows itself from its constructor. A press of
 * either button records which one was pressed and hides the dialog. Callers read isOk once
 * construction returns, and that wait covers the answer only when the dialog is modal.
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
 * A Yes / No confirmation; the answer is left in isOk, which stays false when the dialog is
 * closed without an answer.
 */
public class MsgBox2 extends JDialog implements ActionListener {

    public boolean isOk = false;
    /**
     * This button is kept as a field so that actionPerformed can tell it from the other button by
     * comparing the event source.
     */
    JButton yes = new JButton("Oui");

    public MsgBox2(Frame frame, String msg, boolean modal) {
        super(frame, "Confirmation", modal);
        JLabel label = new JLabel(msg);
        label.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        add(label, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout());
        JButton no = new JButton("Non");
        yes.addActionListener(this);
        no.addActionListener(this);
        buttons.add(yes);
        buttons.add(no);
        add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        isOk = e.getSource() == yes;
        setVisible(false);
    }
}
