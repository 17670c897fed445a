/*
 * Connects a Swing action source to LoopbackPanel2.clearRegistrations. The panel given to the
 * constructor is kept and called once for each event delivered.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the registrations of the panel when the action fires.
 */
final class LoopbackClearListener implements ActionListener {

    /**
     * The panel is never checked for null, so a null panel makes every action throw
     * NullPointerException.
     */
    private LoopbackPanel2 panel;

    LoopbackClearListener(
            LoopbackPanel2 panel) {
        this.panel = panel;
    }

    /**
     * Any action on the button clears the panel's registrations, regardless of the event.
     */
    public final void actionPerformed(ActionEvent event) {

        panel.clearRegistrations();
    }
}
