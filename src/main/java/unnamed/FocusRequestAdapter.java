/*
 * Whenever the watched component gains focus, focus is passed on to the owner's on/off button
 * through requestFocusInWindow.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusRequestAdapter extends FocusAdapter {
    private TimerView owner;
    
    FocusRequestAdapter(TimerView owner) {
        this.owner = owner;
    }
    
    public final void focusGained(FocusEvent event) {
        owner.onOffButton.requestFocusInWindow();
    }
}
