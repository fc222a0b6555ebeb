package cff;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.EventObject;

import org.jdesktop.application.Application;
import org.junit.Test;

public class TrialTest {

    @Test
    public void anUnregisteredCopyOpensNoWindowAfterThirtyDays() throws Exception {
        TestSupport.freshDatabase();
        TestSupport.sql("UPDATE VISTA SET DOWNLOAD = ?", new java.sql.Date(System.currentTimeMillis() - 31 * 86400000L));
        new CheckStatus();
        new FreeTrial();
        assertEquals(31, FreeTrial.FreePeriod);

        final boolean[] exited = {false};
        CFFApp app = Application.getInstance(CFFApp.class);
        app.addExitListener(new Application.ExitListener() {
            public boolean canExit(EventObject e) {
                exited[0] = true;
                return false;
            }

            public void willExit(EventObject e) {
            }
        });
        final String[] said = {null};
        TestSupport.whenShowing(MsgBox.class, new TestSupport.Hand() {
            void act(Window w) {
                said[0] = ((javax.swing.JLabel) TestSupport.find(w, javax.swing.JLabel.class)).getText();
                w.dispose();
            }
        });
        app.startup();
        assertTrue(said[0].startsWith("La période d'essai est terminée."));
        assertTrue(said[0].endsWith(Affiliates.testReadEnum()));
        assertTrue(exited[0]);
        assertFalse(CFFView.jToolBar1.isShowing());
    }
}
