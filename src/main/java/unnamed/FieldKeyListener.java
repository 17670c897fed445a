/*
 * Routes key presses to a static handler on SearchPopupField, passing the owner, the key event and
 * the owner's input field.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FieldKeyListener extends KeyAdapter
{
    public final void keyPressed(KeyEvent keyevent)
    {
        SearchPopupField.handleKeyPress(owner, keyevent, owner.inputField);
    }

    private SearchPopupField owner;
    FieldKeyListener(SearchPopupField spf){
        owner = spf;
    }
}
