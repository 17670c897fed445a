/*
 * Action listener that calls stop on its AutoFillSelectionPanel's dataSource field each time an
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopActionListener implements ActionListener {
    private AutoFillSelectionPanel panel;

    StopActionListener(AutoFillSelectionPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        panel.dataSource.stop();
    }
}
