package cff;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A borderless window that shows an image of the cff package while the program starts.
 */
public class SplashScreen extends JWindow {

    public SplashScreen(String image) {
        // Names without a leading slash resolve inside the cff package.
        getContentPane().add(new JLabel(new ImageIcon(getClass().getResource(image))));
        pack();
        setLocationRelativeTo(null);
    }

    /** Shows the window for millis milliseconds, then closes it. */
    public void open(int millis) {
        setVisible(true);
        try {
            // Blocks the calling thread; an interrupt cuts the wait short.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
        dispose();
    }
}
