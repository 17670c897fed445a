/*
 * Action listener that passes each event unchanged to the panel's comboActionPerformed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to a static handler on the panel.
 */
final class CircuitComboListener
        implements ActionListener {

    /**
     * The byte parameter is ignored; it only gives the private constructor a signature of its own.
     */
    private CircuitComboListener(CircuitConnectionPanel panel, byte byte1) {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent evt) {
        owner.comboActionPerformed(evt);
    }

    CircuitComboListener(CircuitConnectionPanel panel) {
        this(panel, (byte) 0);
    }

    private CircuitConnectionPanel owner;
}
