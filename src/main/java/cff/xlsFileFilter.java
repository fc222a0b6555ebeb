package cff;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and Excel 97-2003 workbooks (.xls) in a file chooser.
 */
public class xlsFileFilter extends FileFilter {

    public boolean accept(File f) {
        // The name test ignores case, so "ROOF.XLS" is shown; ".xlsx" is not.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".xls");
    }

    public String getDescription() {
        return "Excel (*.xls)";
    }
}
