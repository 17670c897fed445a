package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

/**
 * Job A8: in the program run from its start against the terminal stand-in, a screen opened from
 * its menu replaces the start screen, and the toolbar's Back and Forward page go between the two
 * (and back from a screen of modules);
 * Stop ends the screen's loading, so Refresh all is offered and reads the screen again.
 */
public class ScreenNavigationTest {

    @Test
    public void backAndForwardPageGoBetweenTheScreensShown() throws Exception {
        ProgramRun run = ProgramRun.start(ProgramRun.terminal());
        try {
            JFrame frame = run.awaitMainWindow(60000);
            assertNotNull("no main window", frame);
            assertTitle(frame, "System Summary");
            ProgramRun.open(frame, "Configuration", "Information", "> Information");
            assertTitle(frame, "Information");
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileBackPage"));
            assertTitle(frame, "System Summary");
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileForwardPage"));
            assertTitle(frame, "Information");
            // a screen of modules, which chooses its module once shown, goes back to the one before
            ProgramRun.open(frame, "Diagnostics", "History", "> History");
            assertNotNull(ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(frame.getContentPane(), javax.swing.JLabel.class,
                    "The selected module has no history data.  Please select another module.", true)));
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileBackPage"));
            assertTitle(frame, "Information");

            final Object registry = frame.getClass().getClassLoader().loadClass("unnamed.ActionRegistry")
                    .getMethod("getInstance").invoke(null);
            final Object stop = registry.getClass().getMethod("getAction", String.class).invoke(registry, "ConfStop");
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    ((javax.swing.Action) stop).actionPerformed(new java.awt.event.ActionEvent(this, 0, "ConfStop"));
                }
            });
            AbstractButton refresh = ProgramRun.button(frame.getContentPane(), "FileRefreshAll");
            assertTrue(refresh.isEnabled());
            ProgramRun.click(refresh);
            assertTitle(frame, "Information");
            // Refresh all reads the screen to the end of its loading, when Send is offered again;
            // the program is closed only then, not while the screen is still subscribing.
            AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
            for (long end = System.currentTimeMillis() + 30000; !send.isEnabled() && System.currentTimeMillis() < end;) {
                Thread.sleep(200);
            }
            assertTrue("Refresh all did not read the screen to its end", send.isEnabled());
        } finally {
            run.close();
        }
    }

    private static void assertTitle(JFrame frame, String screen) throws InterruptedException {
        String title = ProgramRun.awaitTitle(frame, "> " + screen, 20000);
        assertTrue(title, title.endsWith("> " + screen));
    }
}
