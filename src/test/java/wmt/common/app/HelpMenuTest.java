/*
 * Starts the program fresh for each test against a terminal and drives its Help menu, first with
 * the help-set preference node removed and then with it filled in, answering every dialog through
 * its buttons. startProgram keeps the run in a field so stopProgram can close it and remove the
 * preference node after every test, pass or fail. awaitText and shows poll the help window's
 * editor panes for a topic's text. javaHelpHome builds the directory that the JRE preference
 * points to.
 */
package wmt.common.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.prefs.Preferences;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

/**
 * Job A11, the Help menu of the program run from its start against the terminal stand-in: with no
 * help installed it warns so, and with the stand-in help set installed (the system preferences
 * that HelpManager reads) the manual opens in the JavaHelp window of reflection.jar. Each dialog
 * is answered through its components, every wait bounded.
 */
public class HelpMenuTest {

    /**
     * Set by startProgram and left null if a test fails before starting, which stopProgram allows
     * for.
     */
    private ProgramRun run;

    @After
    public void stopProgram() throws Exception {
        // Removed after every test so a help set installed by one test is never seen by the next.
        Preferences.systemRoot().node(BrandingConfig.getHelpSetKey()).removeNode();
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void withNoHelpInstalledContextHelpWarns() throws Exception {
        // Removed again before the start so a node left from an earlier run cannot make help look
        // installed.
        Preferences.systemRoot().node(BrandingConfig.getHelpSetKey()).removeNode();
        ProgramRun.click(ProgramRun.menuItem(startProgram(), "Help", "Context Help"));
        Window warning = ProgramRun.awaitWindow("Help not installed.", 20000);
        assertNotNull("no warning", warning);
        ProgramRun.click(ProgramRun.button(warning, "OK"));
        assertTrue(ProgramRun.awaitHidden(warning, 5000));
    }

    @Test
    public void theManualOpensInTheInstalledHelpSet() throws Exception {
        Preferences help = Preferences.systemRoot().node(BrandingConfig.getHelpSetKey());
        // Both preferences are written before the program starts: InstallDirectory points to the
        // help set from AlarmHelpTest and JRE to a directory holding the JavaHelp jar.
        help.put("InstallDirectory", AlarmHelpTest.install(AlarmHelpTest.helpSystem()).getPath());
        help.put("JRE", javaHelpHome().getPath());
        JFrame frame = startProgram();
        ProgramRun.click(ProgramRun.menuItem(frame, "Help", "HelpEclipseManualMenuItem"));
        // The stand-in help set is not of the definitions' version: the version warning comes first.
        Window warning = ProgramRun.awaitWindow("Help System", 20000);
        assertNotNull("no help version warning", warning);
        ProgramRun.click(ProgramRun.button(warning, "OK"));
        Window helpWindow = ProgramRun.awaitWindow("Help", 30000);
        assertNotNull("the help window did not open", helpWindow);
        assertTrue("the topic is not shown", awaitText(helpWindow, "This is the stand-in help topic.", 20000));

        // Context help for the start screen, whose topic the stand-in help set lacks: the program
        // offers the manual instead.
        ProgramRun.click(ProgramRun.menuItem(frame, "Help", "Context Help"));
        Window redirect = ProgramRun.awaitWindow("Help Redirect", 20000);
        assertNotNull("no redirect offer", redirect);
        ProgramRun.click(ProgramRun.button(redirect, "Yes"));
        assertTrue(ProgramRun.awaitHidden(redirect, 5000));
        // The help window is disposed on the event thread before the test ends.
        SwingUtilities.invokeAndWait(helpWindow::dispose);
    }

    /** True once an editor pane of the window shows the text, false after the wait. */
    private static boolean awaitText(Window window, String text, long millis) throws InterruptedException {
        // A deadline rather than a count of tries, checked every 200 ms, so the wait lasts about
        // millis however long each search takes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (shows(window, text)) {
                return true;
            }
            Thread.sleep(200);
        }
        return false;
    }

    /**
     * Searches the whole tree, visible or not; a BadLocationException skips that pane and its
     * children, while its siblings are still searched.
     */
    private static boolean shows(Component component, String text) {
        if (component instanceof JEditorPane) {
            try {
                JEditorPane pane = (JEditorPane) component;
                if (pane.getDocument().getText(0, pane.getDocument().getLength()).contains(text)) {
                    return true;
                }
            } catch (javax.swing.text.BadLocationException e) {
                return false;
            }
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                if (shows(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JFrame startProgram() throws Exception {
        run = ProgramRun.start(ProgramRun.terminal());
        // the main window on the start screen, whose help topic context help shows
        JFrame frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
        return frame;
    }

    /** A directory whose lib/ext/jh.jar is the JavaHelp jar, as the help install names it. */
    private static File javaHelpHome() throws Exception {
        // Copies the jar that holds javax.help.HelpSet on the test class path, found through its
        // code source, to lib/ext/jh.jar under a new temporary directory.
        Path home = Files.createTempDirectory("jre");
        Files.createDirectories(home.resolve("lib/ext"));
        Files.copy(Paths.get(javax.help.HelpSet.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                home.resolve("lib/ext/jh.jar"));
        return home.toFile();
    }
}
