/*
 * Adapter from ChangeListener to CalendarPanel.applySpinnerTime for one fixed panel.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*package*/ final class CalendarTimeChangeListener implements ChangeListener {
    /**
     * Recomputes the calendar days whenever the observed view state changes.
     */
    CalendarTimeChangeListener(CalendarPanel manager) {
        this.manager = manager;
    }

    public final void stateChanged(ChangeEvent e) {
        // The event is not read; each change hands the whole panel to the static method.
        CalendarPanel.applySpinnerTime(manager);
    }

    private CalendarPanel manager;
}
