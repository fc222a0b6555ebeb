/*
 * Shows a frame holding one label with a popup menu of Copy, Paste and Exit. The menu is attached
 * with setComponentPopupMenu, so Swing opens it on the platform popup gesture by itself. The
 * MouseListener methods are empty, and the menu items have no action listeners.
 */
package cff;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Demonstrates on hot an implement JPopupMenu
 **/

@SuppressWarnings("serial")
public  class JPOPTest extends JFrame implements MouseListener {
	public JPOPTest( ) {
		setDefaultCloseOperation(EXIT_ON_CLOSE) ;
		getContentPane().setLayout(new BorderLayout()) ;
		JLabel label1 = new JLabel("Popup") ;
		label1.addMouseListener(this);
		add(label1, BorderLayout.CENTER) ;
		
		JPopupMenu menu = new JPopupMenu("Menu") ;
		menu.add(new JMenuItem("Copy")) ;
		menu.add(new JMenuItem("Paste")) ;
		menu.addSeparator();
		menu.add(new JMenuItem("Exit")) ;
		// Because Swing handles the popup trigger here, the mouse methods below need no code.
		label1.setComponentPopupMenu(menu);
		pack() ;
		setLocationRelativeTo(this);
		
		
	}
	public static void main( String args[] ) {
		(new JPOPTest( ) ).setVisible( true ) ;
	}
	public void mouseExited(MouseEvent m){}
	public void mouseEntered(MouseEvent m){}
	public void mousePressed(MouseEvent m){}
	public void mouseReleased(MouseEvent m){}
	public void mouseClicked(MouseEvent m){}

}
