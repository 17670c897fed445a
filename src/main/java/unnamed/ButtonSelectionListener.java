/*
 * Keeps a fill button's enabled state in step with a list: each selection change asks the target
 * panel to update that button.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*package*/ final class ButtonSelectionListener implements ListSelectionListener {
    ButtonSelectionListener(FillSelectionPanel target, JButton fillButton) {
        this.target = target;
        this.fillButton = fillButton;
    }

    public final void valueChanged(ListSelectionEvent e) {
        target.updateFillEnabled(fillButton);
    }

    private FillSelectionPanel target;
    private JButton fillButton;
}
