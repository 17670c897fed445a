/*
 * Forwards every item event it receives to the static CalendarPanel.applySelectedZone, for the
 * panel it was built with.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * CalendarZoneListener.java
 *                                            
 */
final class CalendarZoneListener implements ItemListener {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private CalendarPanel panel;

    /**
     * The panel is fixed at construction, so one listener serves exactly one panel.
     */
    CalendarZoneListener(CalendarPanel panel) {
        this.panel = panel;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void itemStateChanged(ItemEvent e) {
        // Every item change, whether a select or a deselect, triggers the accessor.
        CalendarPanel.applySelectedZone(panel);
    }
}
