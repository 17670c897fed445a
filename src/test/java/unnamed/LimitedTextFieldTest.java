/*
 * Checks that LimitedTextField drops characters that are not allowed before it applies the maximum
 * length.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LimitedTextFieldTest {

    @Test
    public void typedTextIsFilteredThenCutToTheMaximumLength() throws Exception {
        LimitedTextField field = new LimitedTextField();
        field.setMaxLength(4);
        field.setAllowedChars(LimitedTextField.charSet("0123456789".toCharArray()));

        field.getDocument().insertString(0, "1a2b3c4d5", null);
        // Non-digits are dropped first, giving 12345, which is then cut to 4 characters. Cutting
        // first would have kept only 12.
        assertEquals("1234", field.getText());

        field.setText("");
        field.getDocument().insertString(0, "a1b2c", null);
        // A filtered text shorter than the limit is kept whole.
        assertEquals("12", field.getText());

        field.setText("");
        field.getDocument().insertString(0, "x9y", null);
        // With 9 already present, only three more characters fit, so 12345 is cut to 123 and
        // inserted after the 9.
        field.getDocument().insertString(1, "12345", null);
        assertEquals("9123", field.getText());
    }
}
