/*
 * Hands each action event, with the panel it was made for, to the static
 * RingWrapPanel.onComboAction. It keeps no state beyond that panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * RingWrapPanel action delegate.
 */
final class UnwrapComboListener implements ActionListener {

	/**
	 * Forwards action events to the owning RingWrapPanel.
	 */
	private RingWrapPanel owner;

    UnwrapComboListener(RingWrapPanel owner) {
        this.owner = owner;
   }

    public final void actionPerformed(ActionEvent event) {
        RingWrapPanel.onComboAction(owner, event);
   }

}
