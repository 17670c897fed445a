package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Apply Item action listener.
 */
final class ActionHandler implements ActionListener {
    /**
     * Associated button panel.
     */
    private ProtectionButtonPanel owner;

    /**
     * Create a new instance of ActionHandler class.
     *
     * @param owner Owning button panel
     */
    ActionHandler(ProtectionButtonPanel owner) { super(); this.owner = owner; }

    /**
     * @see ActionListener#actionPerformed
     */
    public void actionPerformed(ActionEvent event) { 
        // Applies the panel's current item through the panel's own owner, read at click time
        // rather than at construction.
        this.owner.owner.enableComponent(this.owner.currentItem);
    }
}
