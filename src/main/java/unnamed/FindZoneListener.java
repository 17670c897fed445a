/*
 * Forwards any action on the button to the static TimeZonePanel.chooseTimeZone, passing the panel
 * captured at construction. The event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The find button beside the zone box: lets the user pick a zone from all known zones.
 */
final class FindZoneListener implements ActionListener {
    private final TimeZonePanel panel;

    FindZoneListener(final TimeZonePanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent event) {
        TimeZonePanel.chooseTimeZone(panel);
    }
}
