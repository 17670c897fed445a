package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.TributaryDirection;

/**
 * Bus facing direction handler.
 */
final class CheckBoxActionListener implements ActionListener {
    /**
     * Associated monitor panel.
     */
    private MonitorPanel panel;

    /**
     * Create a new instance of CheckBoxActionListener class.
     *
     * @param panel Associated monitor panel
     */
    CheckBoxActionListener(MonitorPanel panel) { super(); this.panel = panel; }

    /**
     * @see ActionListener#actionPerformed
     */
    public void actionPerformed(ActionEvent event) {
        // Only selecting the bus-facing button changes the direction; deselecting it leaves the
        // panel's direction unchanged.
        if (this.panel.busFacingButton.isSelected()) {
            this.panel.setDirection(TributaryDirection.BUS_FACING);
        } // if
    }
}
