package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.TributaryDirection;

/**
 * Reads the meter line-facing only when the line-facing button is selected.
 */
final class SelectionListener4 implements ActionListener {

    private MonitorPanel owner;

    SelectionListener4(MonitorPanel monitorPanel) {
        owner = monitorPanel;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.lineFacingButton.isSelected()) {
            owner.readMeter(TributaryDirection.LINE_FACING);
        }
    }
}
