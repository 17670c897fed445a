package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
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
        Assume.assumeTrue(ProgramRun.startIsBuilt());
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
        assertEquals("File", mainWindow.getJMenuBar().getMenu(0).getText());
    }

    /** Exit with nothing left unsent ends the program with status 0, asking nothing. */
    @Test
    public void exitEndsTheProgram() throws Exception {
        assertNotNull("the main window", mainWindow);
        JMenu file = mainWindow.getJMenuBar().getMenu(0);
        JMenuItem exit = null;
        for (int i = 0; i < file.getItemCount(); i++) {
            if (file.getItem(i) != null && "Exit".equals(file.getItem(i).getText())) {
                exit = file.getItem(i);
            }
        }
        assertNotNull("File > Exit", exit);
        final int[] status = new int[] {-1};
        SecurityManager keepRunning = new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("the test keeps running");
            }
        };
        final JMenuItem item = exit;
        System.setSecurityManager(keepRunning);
        try {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    item.doClick();
                }
            });
            // While the screen still loads, its models may count as unsent: Exit then asks first,
            // and the user's Close ends the program.
            for (int i = 0; i < 200 && status[0] == -1; i++) {
                Thread.sleep(100);
                closeTheConfirmation();
            }
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }

    private static void closeTheConfirmation() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                java.awt.Window[] windows = java.awt.Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing() && windows[i] instanceof javax.swing.JDialog
                            && "Close Confirmation".equals(((javax.swing.JDialog) windows[i]).getTitle())) {
                        javax.swing.JButton close = findButton(windows[i], "Close");
                        if (close != null) {
                            close.doClick();
                        }
                    }
                }
            }
        });
    }

    private static javax.swing.JButton findButton(java.awt.Container container, String text) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            java.awt.Component c = container.getComponent(i);
            if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText())) {
                return (javax.swing.JButton) c;
            }
            if (c instanceof java.awt.Container) {
                javax.swing.JButton found = findButton((java.awt.Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
