package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-evaluates which time fields are enabled on each action.
 */
final class ActionHandler4 implements ActionListener {

    private DiagnosticTimerDialog panel;

    ActionHandler4(final DiagnosticTimerDialog panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
        panel.updateTimeFieldsEnabled();
    }

}
