/*
 * Focus handler for an OnOffPanel that, on gaining focus, passes it on to the button for the state
 * opposite the current one.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusRequester extends FocusAdapter
{
    private OnOffPanel owner;

    FocusRequester(OnOffPanel owner)
    {
        this.owner = owner;
    }

    public final void focusGained(FocusEvent e)
    {
        if (owner.isOn())
            owner.offButton.requestFocusInWindow();
        else
            owner.onButton.requestFocusInWindow();
    }
}
