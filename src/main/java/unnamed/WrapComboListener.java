/*
 * Passes each action event, unchanged, to RingWrapPanel.onComboAction together with the panel
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the owning panel's static handler.
 */
final class WrapComboListener implements ActionListener {

    private RingWrapPanel owner;

    WrapComboListener(final RingWrapPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent ae) {
        RingWrapPanel.onComboAction(owner, ae);
    }

}
