/*
 * Forwards every action event to PreferencesPanel.applyPreference, together with the owning panel
 * and the event's source, so one listener can serve several controls.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the preference of whichever control of the preferences panel fired.
 */
final class SourceActionListener implements ActionListener {
    private final PreferencesPanel owner;

    SourceActionListener(PreferencesPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        PreferencesPanel.applyPreference(owner, event.getSource());
    }
}
