package cff;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Shared by the tests: an empty Costs database, and the hands that answer the program's dialogs.
 */
public class TestSupport {

    /**
     * Every table freshDatabase empties; a table left out of this list keeps its rows from one
     * test to the next.
     */
    static final String[] TABLES = {"VISTA", "MYPROJECTS", "LABOR2", "PLANT1", "MATERIAL1", "SUBC", "MARKUP", "BOQ", "BOQTABLE", "TITLES"};

    /** Creates the database if needed and empties every table; VISTA gets its licence row back. */
    static void freshDatabase() throws Exception {
        CFFApp.createDatabase();
        Connection conn = BOQ2.getConnection();
        Statement st = conn.createStatement();
        for (String t : TABLES)
            st.executeUpdate("DELETE FROM " + t);
        st.close();
        PreparedStatement ps = conn.prepareStatement("INSERT INTO VISTA (NUMBER, DOWNLOAD) VALUES (1, ?)");
        // A fixed download date; tests that need another date overwrite it afterwards, as
        // TrialTest does.
        ps.setDate(1, java.sql.Date.valueOf("2000-01-01"));
        ps.executeUpdate();
        ps.close();
        conn.close();
    }

    /** Loads the classes as on a French system, so that their number formats are made there. */
    static void loadFrench(String... classes) throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // Class.forName initializes the class, so number formats built in its static initializers
        // use FRANCE. A class loaded earlier is not initialized again and keeps its earlier
        // formats.
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        for (String c : classes)
            Class.forName(c);
        java.util.Locale.setDefault(before);
    }

    /** A new, empty user.home, where the application framework keeps its window state. */
    static void freshHome() throws Exception {
        // Each call makes a new directory, so no window state saved by an earlier test is read
        // back.
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("home").toString());
    }

    /** Runs SQL with parameters, for setting up and reading back rows. */
    static void sql(String sql, Object... values) throws Exception {
        Connection conn = BOQ2.getConnection();
        PreparedStatement ps = conn.prepareStatement(sql);
        // JDBC parameters count from 1.
        for (int i = 0; i < values.length; i++)
            ps.setObject(i + 1, values[i]);
        ps.executeUpdate();
        ps.close();
        conn.close();
    }

    /** The rows of a query, each as an array of its columns' values. */
    static List<Object[]> rows(String sql, Object... values) throws Exception {
        Connection conn = BOQ2.getConnection();
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < values.length; i++)
            ps.setObject(i + 1, values[i]);
        java.sql.ResultSet rs = ps.executeQuery();
        List<Object[]> out = new ArrayList<Object[]>();
        int n = rs.getMetaData().getColumnCount();
        while (rs.next()) {
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++)
                row[i] = rs.getObject(i + 1);
            out.add(row);
        }
        rs.close();
        ps.close();
        conn.close();
        return out;
    }

    /** The texts of the MsgBoxes now showing; they are closed. */
    static List<String> messages() throws Exception {
        // Let pending events run first, so dialogs they open are showing before the scan.
        flush();
        List<String> out = new ArrayList<String>();
        for (Window w : Window.getWindows())
            if (w instanceof MsgBox && w.isShowing()) {
                // Only the first label found, depth-first, is reported.
                out.add(((JLabel) find(w, JLabel.class)).getText());
                // Disposed so that a later call does not report the same box again.
                w.dispose();
            }
        return out;
    }

    /** Lets the event queue run what is pending. */
    static void flush() throws Exception {
        // The empty task runs after everything queued before it, so this returns once those events
        // are done. invokeAndWait throws if called on the event thread itself.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs a step on the event thread, as a click would, and passes on what it throws. */
    static void edt(final Step step) throws Exception {
        // An array because the anonymous Runnable can only capture final locals; it carries the
        // exception out of the event thread.
        final Exception[] thrown = new Exception[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    step.run();
                } catch (Exception e) {
                    thrown[0] = e;
                }
            }
        });
        if (thrown[0] != null)
            throw thrown[0];
    }

    /** Waits until no window that holds a file chooser shows (an import frame has done its work). */
    static void chooserGone() throws Exception {
        // At most 400 × 50 ms = 20 s; after that it returns even if a chooser still shows.
        for (int i = 0; i < 400; i++) {
            boolean open = false;
            for (Window w : Window.getWindows())
                open |= w.isShowing() && find(w, JFileChooser.class) != null;
            // Never ends on the first pass, so a chooser about to open gets 50 ms to appear before
            // "none showing" counts as gone.
            if (!open && i > 0)
                break;
            Thread.sleep(50);
        }
        flush();
    }

    /** Answers the next MsgBox2 with Oui (yes) or Non, from another thread. */
    static void answer(final boolean yes) {
        whenShowing(MsgBox2.class, new Hand() {
            public void act(Window w) {
                for (JButton b : buttons(w))
                    if (b.getText().equals(yes ? "Oui" : "Non"))
                        b.doClick();
            }
        });
    }

    /** Picks file f in the next file chooser that shows, from another thread. */
    static void choose(final File f) {
        // Any window type, since the wants filter below picks the one holding a chooser.
        whenShowing(Window.class, new Hand() {
            public void act(Window w) {
                JFileChooser fc = (JFileChooser) find(w, JFileChooser.class);
                fc.setSelectedFile(f);
                fc.approveSelection();
            }

            boolean wants(Window w) {
                return find(w, JFileChooser.class) != null;
            }
        });
    }

    static abstract class Hand {
        abstract void act(Window w);

        /**
         * By default any showing window of the requested type is taken.
         */
        boolean wants(Window w) {
            return true;
        }
    }

    /** Waits up to 20 s for a showing window of that type that the hand wants, then acts on it. */
    static void whenShowing(final Class<?> type, final Hand hand) {
        Thread t = new Thread() {
            public void run() {
                // 400 × 50 ms = 20 s; if nothing matches by then, the thread ends without acting
                // and without failing the test.
                for (int i = 0; i < 400; i++) {
                    for (final Window w : Window.getWindows())
                        if (type.isInstance(w) && w.isShowing() && hand.wants(w)) {
                            try {
                                // Acts on the event thread, where Swing components must be
                                // handled; the return after it means a hand acts only once.
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        hand.act(w);
                                    }
                                });
                            } catch (Exception e) {
                                // Only printed; the test notices through the missing effect.
                                e.printStackTrace();
                            }
                            return;
                        }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // Daemon, so a waiter that is never satisfied does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Depth-first, returning the first match in component order or null; c itself is not tested.
     */
    static Component find(Container c, Class<?> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return k;
            if (k instanceof Container) {
                Component f = find((Container) k, type);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    static List<JButton> buttons(Container c) {
        List<JButton> out = new ArrayList<JButton>();
        for (Component k : c.getComponents()) {
            if (k instanceof JButton)
                out.add((JButton) k);
            if (k instanceof Container)
                out.addAll(buttons((Container) k));
        }
        return out;
    }
}
