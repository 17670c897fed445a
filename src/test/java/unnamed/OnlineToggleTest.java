/*
 * Checks ToggleOwner's check box and blink timer as the connection state changes. State changes
 * are applied on the event thread, so the test waits for the queue before each check.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The online toggle east of the toolbar follows the connection: steady when open, blinking when not. */
public class OnlineToggleTest {

    private static void settle() throws Exception {
        // An empty task run with invokeAndWait returns only after the events queued before it,
        // which lets the toggle apply its state first.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    @Test
    public void openStopsTheBlinkAndShowsOnlineClosedBlinksAgain() throws Exception {
        ToggleOwner toggle = new ToggleOwner();
        JCheckBox box = (JCheckBox) toggle.getComponent();
        try {
            toggle.setState(true);
            settle();
            assertTrue(box.isSelected());
            // An open connection shows a steady selected box, so the blink timer is stopped.
            assertFalse(toggle.timer.isRunning());

            // A click cannot take it offline: only the connection decides.
            box.doClick();
            assertTrue(box.isSelected());

            toggle.setState(false);
            settle();
            assertTrue(toggle.timer.isRunning());
        } finally {
            // The timer is stopped in any case, so it does not keep firing after the test.
            toggle.timer.stop();
        }
    }
}
