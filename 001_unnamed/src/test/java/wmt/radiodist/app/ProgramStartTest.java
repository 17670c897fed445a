package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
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
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    item.doClick();
                }
            });
        } catch (InvocationTargetException expected) {
            assertTrue(expected.getCause() instanceof SecurityException);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }
}
