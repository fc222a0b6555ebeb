/*
 * Validates a text field in a dialog: the field passes when its text, with every comma removed,
 * parses as an int. removeChar is a static helper that is also used to strip grouping commas from
 * formatted prices before they are parsed.
 */
package cff;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;

public class MyNumValidator extends AbstractValidator {
	NumberFormat formatter = new DecimalFormat("#,###,###.##");
	char c2 = ',';

	public MyNumValidator(JDialog parent, JTextField c, String message) {
		super(parent, c, message);
	}

	@Override
	protected boolean validationCriteria(JComponent c) {
		String h1 = removeChar(((JTextField) c).getText(), c2);

		System.out.println("h1= " + h1);
		Number parsed = null;
		try {
			// Example: "1,250" becomes "1250" and passes. "12.5", an empty field or a value beyond
			// the int range fails because Integer.parseInt rejects it.
			parsed = Integer.parseInt(h1);
			System.out.println(parsed);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Builds a new string that keeps every character not equal to c2, in order.
	 */
	public static String removeChar(String s, char c2) {
		String r = "";
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c2)
				r += s.charAt(i);
		}
		return r;
	}

}
