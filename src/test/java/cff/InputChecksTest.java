/*
 * Checks the two text-field verifiers, the confirmation dialog and the buy-address lookup. The
 * verifiers are driven through one JTextField whose text is set before each verify call.
 */
package cff;

import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Test;

public class InputChecksTest {

    static boolean check(javax.swing.InputVerifier v, JTextField f, String text) {
        // The text is set before verify so one field can be reused across checks.
        f.setText(text);
        return v.verify(f);
    }

    @Test
    public void textCheckRefusesBlankAndNumberCheckTakesGroupedWholeNumbersOnly() {
        JTextField f = new JTextField();
        MyValidator text = new MyValidator(null, f, "Champ vide");
        assertTrue(check(text, f, "Maçon"));
        // Text of spaces alone counts as blank. A refused value leaves the verifier's message as
        // the field's tooltip.
        assertFalse(check(text, f, "   "));
        assertEquals("Champ vide", f.getToolTipText());
        assertFalse(check(text, f, ""));

        MyNumValidator num = new MyNumValidator(null, f, "Nombre");
        // Comma-grouped whole numbers pass, while a decimal point or an empty field fails.
        assertTrue(check(num, f, "1,250"));
        assertFalse(check(num, f, "12.5"));
        assertFalse(check(num, f, ""));
    }

    @Test
    public void confirmationGivesTheAnswerClicked() {
        // The answer is preset so the dialog returns at once, with isOk matching the preset
        // choice.
        TestSupport.answer(true);
        assertTrue(new MsgBox2(null, "Supprimer ?", true).isOk);
        TestSupport.answer(false);
        assertFalse(new MsgBox2(null, "Supprimer ?", true).isOk);
    }

    @Test
    public void buyAddressFallsBackWhenTheRegistryHoldsNone() {
        // With no value in the registry the lookup returns its built-in fallback address.
        assertEquals("http://www.vendor.example/fr/buynowfr.php", Affiliates.testReadEnum());
    }
}
