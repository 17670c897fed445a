/*
 * Checks that ActionRegistry's actions forward menu use to its listeners and follow a
 * ScreenHistory the registry listens to. FileExit reaches the listener as a plain ActionEvent,
 * while FileBackup arrives as a ShowScreenEvent naming its screen. The registry is a single shared
 * instance, so the listener added in the first test stays registered for the rest of the run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Jobs A5 and A14: the actions of the menus and toolbar, as the main controller joins them to the
 * screen history, and File Exit reaching the controller.
 */
public class ActionRegistryTest {

    @Test
    public void menuItemsReachTheControllerWithTheirCommands() {
        final List events = new ArrayList();
        ActionRegistry registry = ActionRegistry.getInstance();
        registry.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                events.add(event);
            }
        });

        // The event passed in carries the command menu, yet the listener sees FileExit: the action
        // sends its own name as the command.
        registry.getAction("FileExit").actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "menu"));
        registry.getAction("FileBackup").actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "menu"));

        assertEquals("FileExit", ((ActionEvent) events.get(0)).getActionCommand());
        assertEquals("FileBackup", ((ShowScreenEvent) events.get(1)).getScreen().getName());
    }

    @Test
    public void backForwardStopAndRefreshFollowTheScreenHistory() {
        ActionRegistry registry = ActionRegistry.getInstance();
        ScreenHistory history = new ScreenHistory();
        history.addListener(registry);

        // After two screens are pushed, Back is enabled and Forward is not until back returns to
        // the first screen.
        history.setCurrentScreen(new ScreenIdentifier("DiagTerminalSummary"), true);
        history.setCurrentScreen(new ScreenIdentifier("ConfEditInformation"), true);
        assertTrue(registry.getAction("FileBackPage").isEnabled());
        assertFalse(registry.getAction("FileForwardPage").isEnabled());

        assertEquals("DiagTerminalSummary", history.back().getName());
        assertFalse(registry.getAction("FileBackPage").isEnabled());
        assertTrue(registry.getAction("FileForwardPage").isEnabled());

        // While a screen loads, Stop is offered and Refresh is not.
        history.lock();
        assertTrue(registry.getAction("ConfStop").isEnabled());
        assertFalse(registry.getAction("FileRefreshAll").isEnabled());
        // unlock ends the load, so Stop and Refresh swap back.
        history.unlock();
        assertFalse(registry.getAction("ConfStop").isEnabled());
        assertTrue(registry.getAction("FileRefreshAll").isEnabled());
    }
}
