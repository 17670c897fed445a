package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.AppPreferences;
import wmt.common.app.Launcher;
import wmt.common.app.PreferenceKey;

/**
 * Jobs A5 and A6: the program's start, connected to the terminal stand-in, loads the main window:
 * the menus of a plain user's role, the toolbar, the recent addresses under File, the start
 * screen, the users-logged-in icon once another user is on the terminal, and the status bar with
 * the alarm indicator. The program runs as a user runs it, with assertions off, in a class loader
 * of its own.
 */
public class MainWindowTest {

    private static TerminalStandIn terminal;
    private static Frame frame;
    private static URLClassLoader program;
    private static final Preferences app = Preferences.userNodeForPackage(AppPreferences.class);
    private static final String[] recentBefore = new String[PreferenceKey.recentIpAddresses.length];
    private static boolean warnBefore;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        System.setProperty("wmt.beacon.broadcast", "127.0.0.1");
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1",
                "--values", "stubs/terminal/unit-values.txt");
        // another user on this machine is logged on to the terminal
        terminal.getValues().set(1, "ENG_PORTAL_WMT_CONNECTION_IP_ADDRESS", new byte[] {127, 0, 0, 2}, 99);
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        for (int i = 0; i < recentBefore.length; i++) {
            recentBefore[i] = AppPreferences.getSetting(PreferenceKey.recentIpAddresses[i], "");
        }
        warnBefore = AppPreferences.shouldWarnMultipleUsers();
        // the warning is a modal dialog: the icon and its tooltip tell of the other users here
        app.putBoolean("WarnMultipleUsers", false);
        AppPreferences.setValues("127.0.0.9");
        Preferences.userNodeForPackage(Launcher.class).put("LaunchTarget", "127.0.0.1");
        String[] path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))
                .split(File.pathSeparator);
        URL[] urls = new URL[path.length];
        for (int i = 0; i < path.length; i++) {
            urls[i] = new File(path[i]).toURI().toURL();
        }
        program = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        program.setDefaultAssertionStatus(false);
        final java.lang.reflect.Method main = program.loadClass(RadioWmtBuilderInternal.class.getName())
                .getMethod("main", String[].class);
        Thread start = new Thread(new Runnable() {
            public void run() {
                try {
                    main.invoke(null, (Object) new String[] {"--httpport", String.valueOf(terminal.getHttpPort())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        start.setDaemon(true);
        start.start();
        for (int i = 0; i < 600 && frame == null; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if ("unnamed.MainFrame".equals(windows[j].getClass().getName()) && windows[j].isShowing()
                        && ((Frame) windows[j]).getTitle().endsWith("Diagnostics > System Summary")) {
                    frame = (Frame) windows[j];
                }
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            windows[i].dispose();
        }
        Class manager = program.loadClass("wmt.common.framework.ConnectionManager");
        manager.getMethod("disconnectAll").invoke(manager.getMethod("getInstance").invoke(null));
        terminal.stop();
        for (int i = 0; i < recentBefore.length; i++) {
            AppPreferences.putSetting(PreferenceKey.recentIpAddresses[i], recentBefore[i]);
        }
        app.putBoolean("WarnMultipleUsers", warnBefore);
    }

    private static void collect(Container container, String type, List found) {
        Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
                : container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.equals(children[i].getClass().getName()) || type.equals("javax.swing.JMenuItem")
                    && children[i] instanceof JMenuItem || type.equals("javax.swing.JLabel") && children[i] instanceof JLabel) {
                found.add(children[i]);
            }
            if (children[i] instanceof Container) {
                collect((Container) children[i], type, found);
            }
        }
    }

    private static List texts(Container container, String type) {
        List found = new ArrayList();
        collect(container, type, found);
        List texts = new ArrayList();
        for (int i = 0; i < found.size(); i++) {
            texts.add(((JMenuItem) found.get(i)).getText());
        }
        return texts;
    }

    @Test
    public void theMainWindowHasTheMenusOfTheRoleTheToolbarAndTheOtherUsersIcon() throws Exception {
        assertNotNull("no main window on the start screen", frame);
        JMenuBar bar = ((javax.swing.JFrame) frame).getJMenuBar();
        List menus = new ArrayList();
        for (int i = 0; i < bar.getComponentCount(); i++) {
            if (bar.getComponent(i) instanceof JMenu) {
                menus.add(((JMenu) bar.getComponent(i)).getText());
            }
        }
        assertEquals("[File, Edit, Installation, Configuration, Diagnostics, Help]", menus.toString());
        List file = texts(bar.getMenu(0), "javax.swing.JMenuItem");
        assertTrue(file.toString(), file.contains("New...") && file.contains("127.0.0.9") && file.contains("Exit"));

        List toolbars = new ArrayList();
        collect(((javax.swing.JFrame) frame).getContentPane(), "unnamed.MainToolBar", toolbars);
        assertEquals(1, toolbars.size());

        List labels = new ArrayList();
        collect(((javax.swing.JFrame) frame).getRootPane(), "javax.swing.JLabel", labels);
        JLabel icon = null;
        for (int i = 0; i < labels.size(); i++) {
            if ("userLoggedIn".equals(((JLabel) labels.get(i)).getName())) {
                icon = (JLabel) labels.get(i);
            }
        }
        assertNotNull(icon);
        for (int i = 0; i < 100 && (icon.getToolTipText() == null || !icon.isVisible()); i++) {
            Thread.sleep(100);
        }
        assertTrue(icon.isVisible());
        assertTrue(icon.getToolTipText(), icon.getToolTipText().startsWith("<html><b>Warning</b> there are other users"));
    }

    @Test
    public void theStatusBarShowsTheAlarmIndicator() throws Exception {
        assertNotNull("no main window on the start screen", frame);
        List indicators = new ArrayList();
        collect(((javax.swing.JFrame) frame).getContentPane(), "unnamed.AlarmIndicatorPanel", indicators);
        assertEquals(1, indicators.size());
        assertTrue(((Component) indicators.get(0)).isShowing());
    }
}
