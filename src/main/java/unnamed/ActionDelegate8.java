package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate8 implements ActionListener {
    private RingWrapPanel owner;
    
    ActionDelegate8 (RingWrapPanel owner) {
	this.owner = owner;
    }
    
    /**
     * Delegates to the owner's accessor.
     */
    public final void actionPerformed(ActionEvent e) {
	RingWrapPanel.onDelayUnwrapToggled(owner);
    }
    
}
