/*
 * Forwards each key press from the component it listens to to LimitedTextArea's static
 * handleKeyOf, passing the owning area along with the event.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every key press to the owning LimitedTextArea through handleKeyOf.
 */
final class TextAreaKeyForwarder extends KeyAdapter {

    private LimitedTextArea owner;

    TextAreaKeyForwarder(LimitedTextArea _owner) {
        owner = _owner;
    }
    
    public final void keyPressed(final KeyEvent event) {
        LimitedTextArea.handleKeyOf(owner, event);
    }

}
