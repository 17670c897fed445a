/*
 * Focus listener for the login panel's password field: gaining focus selects the whole password,
 * and losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Selects the whole password when the field gains focus so typing replaces it.
 */
final class PasswordSelectAllOnFocus implements FocusListener
{
    private LoginPanel field;
    
    PasswordSelectAllOnFocus(LoginPanel instance)
    {
        field = instance;
    }
    
    public final void focusGained(FocusEvent focusevent)
    {
        // Reads the panel's package-visible passwordField directly.
        field.passwordField.selectAll();
    }

    public final void focusLost(FocusEvent focusevent)
    {
    }
}
