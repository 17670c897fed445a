package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the upgrade panel; the status panel argument is ignored.
 */
final class ForwardingActionListener5 implements ActionListener {
    private SoftwareUpgradePanel target;

    ForwardingActionListener5(SoftwareUpgradePanel view, SoftwareStatusPanel panel) {
        this.target = view;
    }

    public final void actionPerformed(ActionEvent event) {
        // Passes the event through unchanged.
        SoftwareUpgradePanel.access$700(this.target, event);
    }
}
