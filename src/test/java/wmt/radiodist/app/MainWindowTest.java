/*
 * Starts the program once for the whole class against a terminal whose values show another
 * connection, waits for the main window, and inspects it through its Swing component tree. The
 * recent addresses and the multiple-users warning flag are saved before the start and restored
 * afterwards, because the start changes them. collect walks the tree, menu contents included, to
 * gather components by class name, and texts maps the menu items found to their labels. The last
 * two tests run this class's own main in separate JVMs with a temporary preferences root, and
 * files named after an answer path pass results and ordering between those processes.
 */
package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.Ipv4Address;
import unnamed.WindowBounds;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ObjectDefinitions;
import wmt.common.app.AppPreferences;
import wmt.common.app.Launcher;
import wmt.common.app.PreferenceKey;
import wmt.common.app.StartupHandler;

/**
 * Jobs A5 and A6: the program's start, connected to the terminal stand-in, loads the main window:
 * the menus of a plain user's role, the toolbar, the recent addresses under File, the start
 * screen, the users-logged-in icon once another user is on the terminal, and the status bar with
 * the alarm indicator filled with the terminal's alarm state.
 */
public class MainWindowTest {

    private static ProgramRun run;
    private static JFrame frame;
    /**
     * The program's preferences node, written directly to switch the multiple-users warning off
     * and back.
     */
    private static final Preferences app = Preferences.userNodeForPackage(AppPreferences.class);
    private static final String[] recentBefore = new String[PreferenceKey.recentIpAddresses.length];
    private static boolean warnBefore;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal();
        // another user on this machine is logged on to the terminal
        terminal.getValues().set(1, "ENG_PORTAL_WMT_CONNECTION_IP_ADDRESS", new byte[] {127, 0, 0, 2}, 99);
        for (int i = 0; i < recentBefore.length; i++) {
            recentBefore[i] = AppPreferences.getSetting(PreferenceKey.recentIpAddresses[i], "");
        }
        warnBefore = AppPreferences.shouldWarnMultipleUsers();
        // the warning is a modal dialog: the icon and its tooltip tell of the other users here
        app.putBoolean("WarnMultipleUsers", false);
        AppPreferences.setValues("127.0.0.9");
        run = ProgramRun.start(terminal);
        // Waits up to 60 s; on a timeout frame stays null, which the tests assert against.
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        // run is null if start() failed before ProgramRun.start returned; the preferences are
        // restored either way.
        if (run != null) {
            run.close();
        }
        for (int i = 0; i < recentBefore.length; i++) {
            AppPreferences.putSetting(PreferenceKey.recentIpAddresses[i], recentBefore[i]);
        }
        app.putBoolean("WarnMultipleUsers", warnBefore);
    }

    /**
     * Depth-first walk. A JMenu keeps its entries in its popup menu rather than among its own
     * components, so menus are read with getMenuComponents. Since && binds tighter than ||, a
     * component matches on its exact class name, or on being any JMenuItem or JLabel when that
     * base name is asked for, so JMenu and other subclasses count too.
     */
    private static void collect(Container container, String type, List found) {
        Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
                : container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.equals(children[i].getClass().getName()) || type.equals("javax.swing.JMenuItem")
                    && children[i] instanceof JMenuItem || type.equals("javax.swing.JLabel") && children[i] instanceof JLabel) {
                found.add(children[i]);
            }
            // Every Swing component is a Container, so the walk descends into all of them, not
            // only panels.
            if (children[i] instanceof Container) {
                collect((Container) children[i], type, found);
            }
        }
    }

    /**
     * Only fits type names whose matches are all JMenuItems; any other component would fail the
     * cast in the loop.
     */
    private static List texts(Container container, String type) {
        List found = new ArrayList();
        collect(container, type, found);
        List texts = new ArrayList();
        for (int i = 0; i < found.size(); i++) {
            // A JMenu is itself a JMenuItem, so the titles of submenus appear among the texts as
            // well.
            texts.add(((JMenuItem) found.get(i)).getText());
        }
        return texts;
    }

    @Test
    public void theMainWindowHasTheMenusOfTheRoleTheToolbarAndTheOtherUsersIcon() throws Exception {
        assertNotNull("no main window", frame);
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("Diagnostics > System Summary"));
        JMenuBar bar = frame.getJMenuBar();
        List menus = new ArrayList();
        for (int i = 0; i < bar.getComponentCount(); i++) {
            if (bar.getComponent(i) instanceof JMenu) {
                menus.add(((JMenu) bar.getComponent(i)).getText());
            }
        }
        // Only the JMenu entries of the bar are counted, in bar order; this exact list is the
        // plain user's role.
        assertEquals("[File, Edit, Installation, Configuration, Diagnostics, Help]", menus.toString());
        List file = texts(bar.getMenu(0), "javax.swing.JMenuItem");
        assertTrue(file.toString(), file.contains("New...") && file.contains("127.0.0.9") && file.contains("Exit"));

        List toolbars = new ArrayList();
        // Matched by exact class name, so exactly one component of that toolbar class must exist.
        collect(frame.getContentPane(), "unnamed.MainToolBar", toolbars);
        assertEquals(1, toolbars.size());

        List labels = new ArrayList();
        // Searching from the root pane covers the menu bar as well as the content pane.
        collect(frame.getRootPane(), "javax.swing.JLabel", labels);
        JLabel icon = null;
        for (int i = 0; i < labels.size(); i++) {
            // If several labels carry that name, the last one found wins.
            if ("userLoggedIn".equals(((JLabel) labels.get(i)).getName())) {
                icon = (JLabel) labels.get(i);
            }
        }
        assertNotNull(icon);
        // Polls up to 100 × 100 ms = 10 s, because the tooltip and visibility are set some time
        // after the window shows.
        for (int i = 0; i < 100 && (icon.getToolTipText() == null || !icon.isVisible()); i++) {
            Thread.sleep(100);
        }
        assertTrue(icon.isVisible());
        assertTrue(icon.getToolTipText(), icon.getToolTipText().startsWith("<html><b>Warning</b> there are other users"));
    }

    @Test
    public void theOtherUsersIconFollowsASecondClientLoggingOnAndOff() throws Exception {
        final JLabel icon = ProgramRun.find(frame.getRootPane(), JLabel.class, "userLoggedIn", false);
        // Each supplier here returns null while its condition does not hold and a non-null value
        // once it does; that value is what gets asserted.
        final String before = ProgramRun.awaitOnEventThread(10000,
                () -> icon.isVisible() && icon.getToolTipText() != null ? icon.getToolTipText() : null);
        // a second client on this machine logs on to the terminal (a row more), then off (a row less)
        ConnectionManager second = ConnectionManager.getInstance();
        // The shared definitions are set to the same address before the second connection
        // connects.
        ObjectDefinitions.getInstance().setDefinition(new Ipv4Address("127.0.0.1"));
        second.setConnection(new Ipv4Address("127.0.0.1"));
        second.connect(null);
        // The empty string is only a non-null marker that the tooltip text has changed.
        assertNotNull(ProgramRun.awaitOnEventThread(20000, () -> before.equals(icon.getToolTipText()) ? null : ""));
        second.disconnectAll();
        // After the disconnect the tooltip must return to its first text with the icon still
        // visible, because the other user from start() remains.
        assertEquals(before, ProgramRun.awaitOnEventThread(20000,
                () -> before.equals(icon.getToolTipText()) && icon.isVisible() ? before : null));
    }

    @Test
    public void theStatusBarShowsTheAlarmIndicator() throws Exception {
        assertNotNull("no main window on the start screen", frame);
        List indicators = new ArrayList();
        // Matched by exact class name; the one indicator must be showing, not merely present in
        // the tree.
        collect(frame.getContentPane(), "unnamed.AlarmIndicatorPanel", indicators);
        assertEquals(1, indicators.size());
        assertTrue(((Component) indicators.get(0)).isShowing());
        // it fills with the terminal's alarm state: the unit's severity, Major
        List labels = new ArrayList();
        collect((Container) indicators.get(0), "javax.swing.JLabel", labels);
        JLabel severity = null;
        // Polls up to 10 s. The labels are collected once, and their tooltips are read again on
        // every round.
        for (int i = 0; i < 100 && severity == null; i++) {
            for (int k = 0; k < labels.size(); k++) {
                String tip = ((JLabel) labels.get(k)).getToolTipText();
                // The severity label is found by its tooltip suffix, not by its name.
                if (tip != null && tip.endsWith("alarm(s) detected")) {
                    severity = (JLabel) labels.get(k);
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("no alarm state in the indicator", severity);
        assertEquals("Major", severity.getText());
        assertEquals("Major alarm(s) detected", severity.getToolTipText());
    }

    /**
     * A recent address under File > New Portal starts a new instance of the program, which connects
     * to that address: it reads the target from the preferences as it starts, while the instance
     * that launched it still runs (in a JVM of its own, its preferences in a new directory). A plain
     * start while both run, and one once both have exited, find no target and show the connect page.
     */
    @Test
    public void aRecentAddressStartsANewInstanceForThatAddress() throws Exception {
        // A fresh preferences root per test keeps the child JVMs from reading or changing this
        // JVM's own preferences.
        String prefs = Files.createTempDirectory("prefs").toString();
        File answer = new File(prefs, "target");
        ProcessBuilder instance = instance(Paths.get(System.getProperty("java.home"), "bin", "java"), prefs, answer);
        // waitFor with a timeout returns false if the process still runs after 60 s, so this also
        // proves the first process exited.
        assertTrue(instance.start().waitFor(60, TimeUnit.SECONDS));
        assertEquals("127.0.0.7", new String(Files.readAllBytes(answer.toPath())));
        // "null" is String.valueOf of a null target: the plain start found none.
        assertEquals("null", new String(Files.readAllBytes(Paths.get(answer + ".plain"))));
        // Deleting the answer lets the next write be seen; the .launched marker stays, so this
        // start takes the else branch as a later plain start.
        Files.delete(answer.toPath());
        assertTrue(instance.start().waitFor(60, TimeUnit.SECONDS));
        assertEquals("null", new String(Files.readAllBytes(answer.toPath())));
    }

    /**
     * A New Portal whose new instance cannot be started (the java command of the program is gone,
     * as after an update of the JDK) leaves no target for a plain start while the launching
     * instance runs on.
     */
    @Test
    public void aNewPortalThatCannotStartLeavesNoTargetForAPlainStart() throws Exception {
        String prefs = Files.createTempDirectory("prefs").toString();
        File answer = new File(prefs, "target");
        Path home = Paths.get(System.getProperty("java.home"));
        // Builds a private runtime tree in the temp directory: a copied java binary, with links to
        // the real lib and conf, so the first process runs from a path outside java.home that main
        // may delete. getParent turns jdk/bin into jdk.
        Path jdk = Files.createDirectories(Paths.get(prefs, "jdk", "bin")).getParent();
        Files.copy(home.resolve("bin/java"), jdk.resolve("bin/java"), StandardCopyOption.COPY_ATTRIBUTES);
        Files.createSymbolicLink(jdk.resolve("lib"), home.resolve("lib"));
        Files.createSymbolicLink(jdk.resolve("conf"), home.resolve("conf"));
        Process launching = instance(jdk.resolve("bin/java"), prefs, answer).start();
        // Waits up to 60 s for the .handled marker, written once the address has been chosen with
        // the copied binary gone.
        for (int i = 0; i < 600 && !new File(answer + ".handled").exists(); i++) {
            Thread.sleep(100);
        }
        // A plain start with the real java while the launching process still runs.
        assertTrue(instance(home.resolve("bin/java"), prefs, answer).start().waitFor(60, TimeUnit.SECONDS));
        assertEquals("null", new String(Files.readAllBytes(answer.toPath())));
        assertTrue(launching.waitFor(60, TimeUnit.SECONDS));
    }

    private static ProcessBuilder instance(Path java, String prefs, File answer) {
        // Runs this class as the main class, with surefire's test class path when that property is
        // set and the plain class path otherwise; inheritIO sends the child's output to the test's
        // console.
        return new ProcessBuilder(java.toString(), "-Djava.util.prefs.userRoot=" + prefs, "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                MainWindowTest.class.getName(), answer.getPath()).inheritIO();
    }

    /**
     * The instances of aRecentAddressStartsANewInstanceForThatAddress: the first chooses the recent
     * address 127.0.0.7 as its menu item does and runs on until the one it launched (the same
     * command line) has written the target it read to the file and exited; then it saves its
     * window's bounds, as it does when the window is moved, and exits. The launched one, once it has
     * read its target, starts a plain one (its answer file named after it) and awaits its exit. A
     * later one is a plain start. For aNewPortalThatCannotStartLeavesNoTargetForAPlainStart the
     * first, run by a copy of java outside the JDK, deletes that copy before it chooses the address
     * (a file named .handled tells when it has chosen it).
     */
    public static void main(String[] args) throws Exception {
        // The answer path is always the last argument.
        File answer = new File(args[args.length - 1]);
        // createNewFile is atomic and returns true only for the first caller, so in each temp
        // directory exactly one process takes the launching role.
        if (new File(args[0] + ".launched").createNewFile()) {
            // The path of the executable running this JVM; only the copy outside java.home is
            // deleted.
            Path java = Paths.get(ProcessHandle.current().info().command().get());
            if (!java.startsWith(System.getProperty("java.home"))) {
                Files.delete(java);
            }
            new StartupHandler().handle("127.0.0.7");
            new File(args[0] + ".handled").createNewFile();
            // Waits up to 60 s for the launched instance's answer.
            for (int i = 0; i < 600 && !answer.exists(); i++) {
                Thread.sleep(100);
            }
            // Blocks until every child process of this one has exited.
            ProcessHandle.current().children().forEach(launched -> launched.onExit().join());
            new WindowBounds(PreferenceKey.defaultWindowLayout, 0).saveBounds(new Rectangle(0, 0, 880, 660));
        } else {
            // Every process after the first reads whatever target the preferences hold.
            Ipv4Address target = Launcher.readSavedTarget();
            // With a target and a single argument, this process starts a plain instance whose
            // answer path ends in .plain, and waits for it before answering.
            if (target != null && args.length == 1) {
                Launcher.launch((Ipv4Address) null, args[0] + ".plain");
                ProcessHandle.current().children().forEach(plain -> plain.onExit().join());
            }
            // Writing to .part and then moving it atomically means a process waiting on
            // answer.exists() never reads a half-written file.
            Files.write(Paths.get(answer + ".part"), String.valueOf(target).getBytes());
            Files.move(Paths.get(answer + ".part"), answer.toPath(), StandardCopyOption.ATOMIC_MOVE);
        }
    }
}
