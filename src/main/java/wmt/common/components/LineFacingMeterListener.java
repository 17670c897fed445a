/*
 * Turns a click on the line-facing radio button into a meter reading in that direction, through
 * the panel's readMeter.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.TributaryDirection;

/**
 * Reads the meter line-facing only when the line-facing button is selected.
 */
final class LineFacingMeterListener implements ActionListener {

    private MonitorPanel owner;

    LineFacingMeterListener(MonitorPanel monitorPanel) {
        owner = monitorPanel;
    }

    public void actionPerformed(ActionEvent e) {
        // An event after which the button is not selected reads nothing.
        if (owner.lineFacingButton.isSelected()) {
            owner.readMeter(TributaryDirection.LINE_FACING);
        }
    }
}
