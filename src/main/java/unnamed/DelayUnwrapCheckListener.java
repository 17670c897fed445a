/*
 * Passes every action to RingWrapPanel.onDelayUnwrapToggled with the panel it was built with; the
 * event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelayUnwrapCheckListener implements ActionListener {
    private RingWrapPanel owner;
    
    DelayUnwrapCheckListener (RingWrapPanel owner) {
	this.owner = owner;
    }
    
    /**
     * Delegates to the owner's accessor.
     */
    public final void actionPerformed(ActionEvent e) {
	RingWrapPanel.onDelayUnwrapToggled(owner);
    }
    
}
