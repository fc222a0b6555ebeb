package cff;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * The Excel choosers of the list windows, as SubCons builds its own: an import picks a workbook in
 * a frame that holds the chooser; an export picks a name in a save dialog, adds ".xls" and refuses
 * a path that holds another dot.
 */
class XlsChooser {

    /** What is done with the chosen path. */
    interface Job {
        void run(String path) throws Exception;
    }

    /**
     * Shows only folders and .xls files; the all-files filter is removed.
     */
    static JFileChooser chooser() {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.addChoosableFileFilter(new xlsFileFilter());
        fc.setAcceptAllFileFilterUsed(false);
        return fc;
    }

    static void importXls(final Job read) {
        final JFrame frame = new JFrame("d'importation à partir d'Excel");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().setBackground(new Color(250, 241, 219));
        JFileChooser fc = chooser();
        fc.setOpaque(false);
        frame.getContentPane().add(fc, BorderLayout.CENTER);
        fc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The frame closes on cancel as on approve, before the job runs.
                frame.dispose();
                if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
                    run(read, ((JFileChooser) e.getSource()).getSelectedFile().getAbsolutePath());
                }
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    static void exportXls(Job write) {
        JFileChooser fc = chooser();
        if (fc.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String path = fc.getSelectedFile().getAbsolutePath();
        // The test is case-sensitive: "book" becomes "book.xls", while "book.XLS" becomes
        // "book.XLS.xls" and is then refused below.
        if (!path.endsWith(".xls")) {
            path = path + ".xls";
        }
        // The whole path must hold exactly one dot, the one of the extension.
        if (path.indexOf('.') != path.lastIndexOf('.')) {
            // A dot in any folder name refuses the save as well.
            new MsgBox(new Frame(), fc.getSelectedFile().getName() + " n'est pas autorisé comme nom de fichier.", false);
            return;
        }
        run(write, path);
    }

    /**
     * Failures are only logged; the caller gets no signal.
     */
    static void run(Job job, String path) {
        try {
            job.run(path);
        } catch (Exception ex) {
            Logger.getLogger(XlsChooser.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
