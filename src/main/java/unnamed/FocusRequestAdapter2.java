package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus from the cell editor on to the spinner's inner editor, so typing reaches the text
 * field.
 */
final class FocusRequestAdapter2 extends FocusAdapter
{
    private ValidatedSpinner spinner;

    FocusRequestAdapter2(ValidatedSpinner spinner)
    {
        this.spinner = spinner;
    }

    public final void focusGained(FocusEvent e)
    {
        spinner.getEditor().requestFocusInWindow();
    }
}
