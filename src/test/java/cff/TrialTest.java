/*
 * Starts the program with a download date 31 days back and checks that it shows the trial-over
 * message, asks to end, shows no toolbar and writes no main frame session file. After STATUS
 * becomes 'Yes', a second startup on the event thread shows the main window.
 */
package cff;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;

import org.jdesktop.application.Application;
import org.junit.Test;

public class TrialTest {

    /** The program, but for its very end: the JVM goes on, so that the test can look after it. */
    public static class Refused extends CFFApp {
        /**
         * Set by end() in place of the real ending, so the test can see that the program asked to
         * stop.
         */
        boolean ended;

        @Override
        protected void end() {
            ended = true;
        }
    }

    @Test
    public void anUnregisteredCopyOpensNoWindowAfterThirtyDaysAndStoresNoWindowState() throws Exception {
        TestSupport.freshHome();
        TestSupport.freshDatabase();
        // 31 × 86,400,000 ms is 31 days before now.
        TestSupport.sql("UPDATE VISTA SET DOWNLOAD = ?", new java.sql.Date(System.currentTimeMillis() - 31 * 86400000L));
        new CheckStatus();
        new FreeTrial();
        assertEquals(31, FreeTrial.FreePeriod);

        final Refused app = Application.getInstance(Refused.class);
        final String[] said = {null};
        // Watches from another thread, keeps the message text and closes the box.
        TestSupport.whenShowing(MsgBox.class, new TestSupport.Hand() {
            void act(Window w) {
                said[0] = ((javax.swing.JLabel) TestSupport.find(w, javax.swing.JLabel.class)).getText();
                w.dispose();
            }
        });
        app.startup();
        assertTrue(said[0].startsWith("La période d'essai est terminée."));
        assertTrue(said[0].endsWith(Affiliates.testReadEnum()));
        assertTrue(app.ended);
        assertFalse(CFFView.jToolBar1.isShowing());
        // The temporary user.home made at the start held no session file, so any file here came
        // from this startup.
        assertFalse(new File(app.getContext().getLocalStorage().getDirectory(), "mainFrame.session.xml").exists());

        // Once registered, the next start opens the main window at its normal size.
        TestSupport.sql("UPDATE VISTA SET STATUS = 'Yes'");
        new CheckStatus();
        TestSupport.edt(() -> app.startup());
        assertTrue(CFFView.jToolBar1.isShowing());
        assertTrue(app.getMainFrame().getWidth() > 400 && app.getMainFrame().getHeight() > 300);
    }
}
