/*
 * Key handler that passes each key press to SearchPopupField.handleKeyPress together with its
 * owner and that owner's search field.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyForwarder extends KeyAdapter
{
    private SearchPopupField owner;

    KeyForwarder(SearchPopupField owner)
    {
        this.owner = owner;
    }

    public final void keyPressed(KeyEvent e)
    {
        SearchPopupField.handleKeyPress(owner, e, owner.searchField);
    }
}
