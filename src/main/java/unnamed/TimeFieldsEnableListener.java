/*
 * Calls updateTimeFieldsEnabled on its DiagnosticTimerDialog for every action event it is
 * registered for, ignoring what the event carries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-evaluates which time fields are enabled on each action.
 */
final class TimeFieldsEnableListener implements ActionListener {

    private DiagnosticTimerDialog panel;

    TimeFieldsEnableListener(final DiagnosticTimerDialog panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
        panel.updateTimeFieldsEnabled();
    }

}
