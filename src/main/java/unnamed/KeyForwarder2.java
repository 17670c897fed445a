package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes every key press to the owning LimitedTextArea through access$900.
 */
final class KeyForwarder2 extends KeyAdapter {

    private LimitedTextArea owner;

    KeyForwarder2(LimitedTextArea _owner) {
        owner = _owner;
    }
    
    public final void keyPressed(final KeyEvent event) {
        LimitedTextArea.access$900(owner, event);
    }

}
