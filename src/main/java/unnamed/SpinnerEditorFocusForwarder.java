/*
 * When the component it listens to gains focus, moves focus on to the inner editor of a
 * ValidatedSpinner.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus from the cell editor on to the spinner's inner editor, so typing reaches the text
 * field.
 */
final class SpinnerEditorFocusForwarder extends FocusAdapter
{
    private ValidatedSpinner spinner;

    SpinnerEditorFocusForwarder(ValidatedSpinner spinner)
    {
        this.spinner = spinner;
    }

    public final void focusGained(FocusEvent e)
    {
        // The result of requestFocusInWindow is ignored; a refused request leaves focus where it
        // was.
        spinner.getEditor().requestFocusInWindow();
    }
}
