package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

/**
 * Job A8: in the program run from its start against the terminal stand-in, a screen opened from
 * its menu replaces the start screen, and the toolbar's Back and Forward page go between the two;
 * Stop ends the screen's loading, so Refresh all is offered and reads the screen again.
 */
public class ScreenNavigationTest {

    @Test
    public void backAndForwardPageGoBetweenTheScreensShown() throws Exception {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
        ProgramRun run = ProgramRun.start(ProgramRun.terminal());
        try {
            JFrame frame = run.awaitMainWindow(60000);
            assertNotNull("no main window", frame);
            assertTitle(frame, "System Summary");
            click(find(frame.getJMenuBar().getMenu(3), "Information"));
            assertTitle(frame, "Information");
            click(find(frame.getContentPane(), "FileBackPage"));
            assertTitle(frame, "System Summary");
            click(find(frame.getContentPane(), "FileForwardPage"));
            assertTitle(frame, "Information");

            final Object registry = frame.getClass().getClassLoader().loadClass("unnamed.ActionRegistry")
                    .getMethod("getInstance").invoke(null);
            final Object stop = registry.getClass().getMethod("getAction", String.class).invoke(registry, "ConfStop");
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    ((javax.swing.Action) stop).actionPerformed(new java.awt.event.ActionEvent(this, 0, "ConfStop"));
                }
            });
            AbstractButton refresh = find(frame.getContentPane(), "FileRefreshAll");
            assertTrue(refresh.isEnabled());
            click(refresh);
            assertTitle(frame, "Information");
        } finally {
            run.close();
        }
    }

    private static void assertTitle(JFrame frame, String screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!frame.getTitle().endsWith("> " + screen) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("> " + screen));
    }

    private static void click(final AbstractButton button) throws Exception {
        assertNotNull(button);
        long end = System.currentTimeMillis() + 20000;
        while (!button.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    private static AbstractButton find(Component c, String command) {
        if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
            return (AbstractButton) c;
        }
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            AbstractButton found = find(children[i], command);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
