package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus from the cell editor on to the spinner's inner editor, so typing reaches the text
 * field.
 */
final class FocusRequestAdapter2 extends FocusAdapter
{
    private SpinnerCellEditor owner;

    FocusRequestAdapter2(SpinnerCellEditor owner)
    {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e)
    {
        owner.spinner.getEditor().requestFocusInWindow();
    }
}
