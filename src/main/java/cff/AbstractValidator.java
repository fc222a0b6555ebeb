package cff;

import java.awt.Toolkit;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Keeps the focus in a field until validationCriteria accepts its content; the field, when it
 * wants to know, hears the outcome through WantsValidationStatus.
 */
public abstract class AbstractValidator extends InputVerifier {

    JDialog parent;
    String message;

    public AbstractValidator(JDialog parent, JComponent c, String message) {
        this.parent = parent;
        this.message = message;
    }

    /**
     * Only decides; verify does the reporting, the tooltip and the beep.
     */
    protected abstract boolean validationCriteria(JComponent c);

    @Override
    public boolean verify(JComponent c) {
        // A false result keeps the focus in c. The field hears validateFailed before its tooltip
        // changes and the beep sounds.
        if (!validationCriteria(c)) {
            if (c instanceof WantsValidationStatus)
                ((WantsValidationStatus) c).validateFailed();
            c.setToolTipText(message);
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        if (c instanceof WantsValidationStatus)
            ((WantsValidationStatus) c).validatePassed();
        return true;
    }
}
