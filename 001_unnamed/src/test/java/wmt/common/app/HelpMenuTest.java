package wmt.common.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

/**
 * Job A11, the Help menu of the program run from its start against the terminal stand-in: with no
 * help installed it warns so, and with the stand-in help set installed (the system preferences
 * that HelpManager reads) the manual opens in the JavaHelp window of reflection.jar. Each dialog
 * is answered through its components, every wait bounded.
 */
public class HelpMenuTest {

    private ProgramRun run;

    @Before
    public void buildIsThere() {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
    }

    @After
    public void stopProgram() throws Exception {
        Preferences.systemRoot().node(BrandingConfig.getHelpSetKey()).removeNode();
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void withNoHelpInstalledContextHelpWarns() throws Exception {
        Preferences.systemRoot().node(BrandingConfig.getHelpSetKey()).removeNode();
        click(menuItem(startProgram(), "Context Help"));
        Window warning = awaitWindow("Help not installed.", 20000);
        assertNotNull("no warning", warning);
        click(find(warning, "OK"));
        assertTrue(awaitHidden(warning, 5000));
    }

    @Test
    public void theManualOpensInTheInstalledHelpSet() throws Exception {
        Preferences help = Preferences.systemRoot().node(BrandingConfig.getHelpSetKey());
        help.put("InstallDirectory", installHelp().getPath());
        help.put("JRE", javaHelpHome().getPath());
        JFrame frame = startProgram();
        JMenuItem manual = null;
        for (int i = 0; i < helpMenu(frame).getItemCount(); i++) {
            JMenuItem item = helpMenu(frame).getItem(i);
            if (item != null && item.getText().endsWith(" Manual") && manual == null) {
                manual = item;
            }
        }
        click(manual);
        // The stand-in help set is not of the definitions' version: the version warning comes first.
        Window warning = awaitWindow("Help System", 20000);
        assertNotNull("no help version warning", warning);
        click(find(warning, "OK"));
        Window helpWindow = awaitWindow("Help", 30000);
        assertNotNull("the help window did not open", helpWindow);
        assertTrue("the topic is not shown", awaitText(helpWindow, "This is the stand-in help topic.", 20000));

        // Context help for the start screen, whose topic the stand-in help set lacks: the program
        // offers the manual instead.
        click(menuItem(frame, "Context Help"));
        Window redirect = awaitWindow("Help Redirect", 20000);
        assertNotNull("no redirect offer", redirect);
        click(find(redirect, "Yes"));
        assertTrue(awaitHidden(redirect, 5000));
        SwingUtilities.invokeAndWait(helpWindow::dispose);
    }

    /** True once an editor pane of the window shows the text, false after the wait. */
    private static boolean awaitText(Window window, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (shows(window, text)) {
                return true;
            }
            Thread.sleep(200);
        }
        return false;
    }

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
        JFrame frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
        // the start screen, whose help topic context help shows
        long end = System.currentTimeMillis() + 60000;
        while (!frame.getTitle().contains(">") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        return frame;
    }

    private static JMenu helpMenu(JFrame frame) {
        for (Component menu : frame.getJMenuBar().getComponents()) {
            if (menu instanceof JMenu && ((JMenu) menu).getText().equals("Help")) {
                return (JMenu) menu;
            }
        }
        return null;
    }

    private static JMenuItem menuItem(JFrame frame, String text) {
        JMenu menu = helpMenu(frame);
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /**
     * Installs the stand-in help set in a new directory, its help set file at the path that the
     * help system names.
     */
    private static File installHelp() throws Exception {
        URL jar = HelpMenuTest.class.getClassLoader().getResource("reflection.jar");
        Class type = new URLClassLoader(new URL[] {jar}, HelpMenuTest.class.getClassLoader())
                .loadClass("wmt.reflection.WorkingHelpSubsystem");
        Path from = Paths.get("stubs/help");
        Path to = Files.createTempDirectory("help");
        for (Iterator i = Files.walk(from).iterator(); i.hasNext();) {
            Path path = (Path) i.next();
            if (!path.equals(from)) {
                Files.copy(path, to.resolve(from.relativize(path).toString()));
            }
        }
        Field location = type.getDeclaredField("HELPSET_LOCATION");
        location.setAccessible(true);
        Files.move(to.resolve("help/en/helpset.hs"), Paths.get(to.toString(), (String) location.get(null)));
        return to.toFile();
    }

    /** A directory whose lib/ext/jh.jar is the JavaHelp jar, as the help install names it. */
    private static File javaHelpHome() throws Exception {
        Path home = Files.createTempDirectory("jre");
        Files.createDirectories(home.resolve("lib/ext"));
        Files.copy(Paths.get(javax.help.HelpSet.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                home.resolve("lib/ext/jh.jar"));
        return home.toFile();
    }

    private static void click(final AbstractButton button) {
        assertNotNull(button);
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The showing window of that title, or null after the wait. */
    private static Window awaitWindow(String title, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                String shown = window instanceof Dialog ? ((Dialog) window).getTitle()
                        : window instanceof Frame ? ((Frame) window).getTitle() : null;
                if (window.isShowing() && title.equals(shown)) {
                    return window;
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    private static boolean awaitHidden(Window window, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (window.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        return !window.isShowing();
    }

    private static AbstractButton find(Component component, String text) {
        if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
            return (AbstractButton) component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                AbstractButton found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
