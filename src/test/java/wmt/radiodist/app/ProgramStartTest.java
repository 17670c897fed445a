/*
 * Starts the program once for the class and checks that its main window shows. It then runs File >
 * Exit while a security manager catches System.exit, so the test reads the exit status and the JVM
 * keeps running. The exit test waits for Send to be offered, opens a second screen and clicks
 * Exit. It closes any close confirmation that appears and fails if one did.
 */
package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;


/**
 * The program run from its start against the terminal stand-in: the saved target is connected and
 * the main window shows (job A2); File > Exit ends the program (job A14).
 */
public class ProgramStartTest {

    private static ProgramRun run;
    private static JFrame mainWindow;

    @BeforeClass
    public static void startTheProgram() throws Exception {
        run = ProgramRun.start(ProgramRun.terminal());
        mainWindow = run.awaitMainWindow(40000);
    }

    @AfterClass
    public static void closeTheProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void theSavedTargetIsConnectedAndTheMainWindowShows() {
        assertNotNull("the main window", mainWindow);
        // The first menu being File shows the program's menu bar was built.
        assertEquals("File", mainWindow.getJMenuBar().getMenu(0).getText());
    }

    /**
     * Exit with nothing left unsent ends the program with status 0, asking nothing: the start
     * screen's freshly loaded models count as unchanged, as do those that another screen, opened
     * after it, starts again from what they read.
     */
    @Test
    public void exitEndsTheProgram() throws Exception {
        assertNotNull("the main window", mainWindow);
        // The start screen has loaded once Send is offered.
        Object registry = mainWindow.getClass().getClassLoader().loadClass("unnamed.ActionRegistry")
                .getMethod("getInstance").invoke(null);
        javax.swing.Action send = (javax.swing.Action) registry.getClass()
                .getMethod("getAction", String.class).invoke(registry, "FileCommitAll");
        for (int i = 0; i < 300 && !send.isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue("the start screen did not load", send.isEnabled());
        // Opening Reports first means Exit runs after another screen has been opened on top of the
        // start screen.
        assertTrue(ProgramRun.open(mainWindow, "Installation", "Reports", "Select Reports").endsWith("Select Reports"));
        JMenuItem exit = ProgramRun.menuItem(mainWindow, "File", "Exit");
        assertNotNull("File > Exit", exit);
        // -1 marks that exit has not been called yet.
        final int[] status = new int[] {-1};
        SecurityManager keepRunning = new SecurityManager() {
            // Allowing every check lets the test install this manager and remove it again in
            // finally.
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int code) {
                status[0] = code;
                // Throwing keeps System.exit from ending the JVM; the code has been recorded
                // first.
                throw new SecurityException("the test keeps running");
            }
        };
        final JMenuItem item = exit;
        boolean asked = false;
        System.setSecurityManager(keepRunning);
        try {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    item.doClick();
                }
            });
            // Were anything counted as unsent, Exit would ask first: the test then closes it.
            for (int i = 0; i < 200 && status[0] == -1; i++) {
                Thread.sleep(100);
                if (closeTheConfirmation()) {
                    asked = true;
                }
            }
        } finally {
            // Removed in finally, so later tests run without it even when the wait fails.
            System.setSecurityManager(null);
        }
        assertFalse("Exit asked to confirm though nothing was changed", asked);
        assertEquals(0, status[0]);
    }

    /** Closes the close confirmation if it shows; true if it did. */
    private static boolean closeTheConfirmation() throws Exception {
        final boolean[] shown = new boolean[1];
        // Reads the windows on the event thread and waits; a showing dialog titled Close
        // Confirmation is closed with its Close button.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                java.awt.Window[] windows = java.awt.Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing() && windows[i] instanceof javax.swing.JDialog
                            && "Close Confirmation".equals(((javax.swing.JDialog) windows[i]).getTitle())) {
                        shown[0] = true;
                        javax.swing.AbstractButton close = ProgramRun.button(windows[i], "Close");
                        if (close != null) {
                            close.doClick();
                        }
                    }
                }
            }
        });
        return shown[0];
    }
}
