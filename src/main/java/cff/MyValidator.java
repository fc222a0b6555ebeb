/*
 * Validates a text field: it passes only when its text still has characters after every space is
 * removed, so blank or space-only input fails. As a side effect, the text's int value is stored in
 * VT whenever it parses.
 */
package cff;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;

public class MyValidator extends AbstractValidator {
	char c2 = ' ';
	int VT;

	public MyValidator(JDialog parent, JTextField c, String message) {
		super(parent, c, message);
	}

	@Override
	protected boolean validationCriteria(JComponent c) {

		String h1 = removeChar(((JTextField) c).getText(), c2);
		try {
			// A parse failure is ignored, leaves VT at its previous value and does not affect the
			// result.
			VT = Integer.parseInt(removeChar(((JTextField) c).getText(), c2));
		} catch (Exception e) {

		}
		// Example: "  " becomes "" and fails. " 42 " becomes "42", passes and sets VT to 42.
		if (h1.length() == 0)
			return false;
		else if (((JTextField) c).getText().equals(""))
			return false;
		else
			return true;
	}

	public static String removeChar(String s, char c2) {
		String r = "";
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c2)
				r += s.charAt(i);
		}
		return r;
	}

}
