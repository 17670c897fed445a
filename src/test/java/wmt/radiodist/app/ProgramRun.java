package wmt.radiodist.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.Launcher;

/**
 * Test helper: runs the program from its start (RadioWmtBuilder) in this JVM against the terminal
 * stand-in, started here on free ports with the unit values of stubs/terminal/unit-values.txt. The
 * saved target is 127.0.0.1, so the program connects at once. The program runs in a class loader of
 * its own with assertions off, as a user runs it. Every wait is bounded; close() ends the windows,
 * the connection and the stand-in. The program's own start must be built.
 */
public final class ProgramRun {

    public final TerminalStandIn terminal;
    private final Thread program;

    private final ClassLoader loader;

    /** The class loaders of the programs that quit, whose lost connection may still show a warning. */
    private static final Set<ClassLoader> quitLoaders = Collections.newSetFromMap(new WeakHashMap<ClassLoader, Boolean>());

    private ProgramRun(TerminalStandIn terminal, Thread program, ClassLoader loader) {
        this.terminal = terminal;
        this.program = program;
        this.loader = loader;
    }

    /**
     * The stand-in on free ports with the unit values; extra options (e.g. "--name", "x") are added
     * to its command line. A test may set more values (security on, say) before start(terminal).
     */
    public static TerminalStandIn terminal(String... standInOptions) throws Exception {
        String[] options = new String[] {"--httpport", "0", "--port", "0", "--logport", "-1",
                "--discoveryport", "-1", "--values", "stubs/terminal/unit-values.txt"};
        String[] all = new String[options.length + standInOptions.length];
        System.arraycopy(options, 0, all, 0, options.length);
        System.arraycopy(standInOptions, 0, all, options.length, standInOptions.length);
        return TerminalStandIn.start(all);
    }

    /**
     * The program's own class loader over the test class path, with assertions off as a user runs
     * it; its singletons are its own, apart from the tests'.
     */
    private static ClassLoader programLoader() throws Exception {
        return programLoader(false);
    }

    /** The program's class loader, its assertions on or off. */
    private static ClassLoader programLoader(boolean assertions) throws Exception {
        String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String[] parts = path.split(File.pathSeparator);
        URL[] urls = new URL[parts.length];
        for (int i = 0; i < parts.length; i++) {
            urls[i] = new File(parts[i]).toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        loader.setDefaultAssertionStatus(assertions);
        return loader;
    }

    /**
     * Starts the program's start (RadioWmtBuilder.main) with --httpport of the stand-in; it
     * connects to the saved target 127.0.0.1 at once.
     */
    public static ProgramRun start(final TerminalStandIn terminal) throws Exception {
        return start(terminal, terminal.getSessionPort());
    }

    /** As start(terminal), the program's session port (terminal.port) set to the one given. */
    public static ProgramRun start(final TerminalStandIn terminal, int sessionPort) throws Exception {
        return start(terminal, sessionPort, false);
    }

    /** As start(terminal), the program's assertions on, as a developer runs it (java -ea). */
    public static ProgramRun startWithAssertions(final TerminalStandIn terminal) throws Exception {
        return start(terminal, terminal.getSessionPort(), true);
    }

    private static ProgramRun start(final TerminalStandIn terminal, int sessionPort, boolean assertions) throws Exception {
        final Class start = programLoader(assertions).loadClass("wmt.radiodist.app.RadioWmtBuilder");
        return start(sessionPort, terminal, start, new Runnable() {
            public void run() {
                try {
                    start.getMethod("main", String[].class).invoke(null,
                            (Object) new String[] {"--httpport", String.valueOf(terminal.getHttpPort())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs a RadioWmtBuilder as a launcher does: the terminal's web port set, the arguments (name,
     * value pairs) given, then run.
     */
    public static ProgramRun launch(TerminalStandIn terminal, String... arguments) throws Exception {
        ClassLoader loader = programLoader();
        Class definitions = loader.loadClass("wmt.common.framework.ObjectDefinitions");
        definitions.getMethod("setPort", int.class).invoke(definitions.getMethod("getInstance").invoke(null),
                terminal.getHttpPort());
        Class start = loader.loadClass("wmt.radiodist.app.RadioWmtBuilder");
        Object builder = start.getConstructor().newInstance();
        for (int i = 0; i + 1 < arguments.length; i += 2) {
            start.getMethod("addCommandLineArgument", String.class, String.class).invoke(builder,
                    arguments[i], arguments[i + 1]);
        }
        return start(terminal.getSessionPort(), terminal, start, (Runnable) builder);
    }

    private static ProgramRun start(int sessionPort, TerminalStandIn terminal, Class start, Runnable program) {
        System.setProperty("terminal.port", String.valueOf(sessionPort));
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        System.setProperty("wmt.beacon.broadcast", "127.0.0.1");
        Preferences.userNodeForPackage(Launcher.class).node("launch").put("LaunchTarget", "127.0.0.1");
        Thread thread = new Thread(program, "program");
        thread.setContextClassLoader(start.getClassLoader());
        thread.setDaemon(true);
        thread.start();
        return new ProgramRun(terminal, thread, start.getClassLoader());
    }

    /** The named component in a showing window, or null after the wait. */
    public static Component awaitComponent(String name, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                Component found = find(windows[i], Component.class, name, true);
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    /**
     * The first component of the type in the tree of c (c, then its children depth first, the items
     * of menus too, though no menu itself), a showing one where showing is set, whose name, class
     * name, action command, tool tip or text (a label's or button's, its HTML tags dropped) is the key, or
     * whose text starts with the key before its "..."; any of the type for a null key. Null if there
     * is none.
     */
    public static <T extends Component> T find(Component c, Class<T> type, String key, boolean showing) {
        if (showing && !c.isShowing()) {
            return null;
        }
        String text = c instanceof JLabel ? ((JLabel) c).getText()
                : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
        text = text == null ? null : text.replaceAll("<[^>]*>", "");
        if (type.isInstance(c) && !(c instanceof JMenu) && (key == null || key.equals(c.getName())
                || key.equals(c.getClass().getName()) || key.equals(text)
                || c instanceof AbstractButton && (key.equals(((AbstractButton) c).getActionCommand())
                        || key.equals(((AbstractButton) c).getToolTipText()))
                || key.endsWith("...") && text != null && text.startsWith(key.substring(0, key.length() - 3)))) {
            return type.cast(c);
        }
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            T found = find(children[i], type, key, showing);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * What the read, run on the event thread a tenth of a second apart, yields once it yields
     * anything but null; null if it has not after the wait. A read that fails (a screen being built
     * anew may lack a part it looks at just then) is tried again, and its failure thrown if the last
     * one failed.
     */
    public static <T> T awaitOnEventThread(long millis, Callable<T> read) throws Exception {
        ExecutionException failed = null;
        for (long waited = 0; waited < millis; waited += 100) {
            FutureTask<T> done = new FutureTask<T>(read);
            SwingUtilities.invokeLater(done);
            try {
                T value = done.get(60, TimeUnit.SECONDS);
                if (value != null) {
                    return value;
                }
                failed = null;
            } catch (ExecutionException e) {
                failed = e;
            }
            Thread.sleep(100);
        }
        if (failed != null) {
            throw failed;
        }
        return null;
    }

    /**
     * This run's main window once its menus are up and (within a minute more) its start screen
     * shows, its title then naming the screen's menu path; null if no menus come within the wait.
     */
    public JFrame awaitMainWindow(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] instanceof JFrame && frames[i].isShowing() && frames[i].getClass().getClassLoader() == loader) {
                    // a frame another thread is still building may show no root pane to this one yet
                    JRootPane root = ((JFrame) frames[i]).getRootPane();
                    JMenuBar bar = root == null ? null : root.getJMenuBar();
                    if (bar != null && bar.getMenuCount() > 0) {
                        long shown = System.currentTimeMillis() + 60000;
                        while (!frames[i].getTitle().contains(" > ") && System.currentTimeMillis() < shown) {
                            Thread.sleep(200);
                        }
                        return (JFrame) frames[i];
                    }
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    /** The frame's title once it ends with the text, or as it is after the wait. */
    public static String awaitTitle(JFrame frame, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!frame.getTitle().endsWith(text) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        return frame.getTitle();
    }

    /**
     * The item of that text, action command or name in the main window's menu of that text (in any
     * menu for null), its submenus included; null if there is none.
     */
    public static JMenuItem menuItem(final JFrame frame, final String menu, final String item) throws Exception {
        final JMenuItem[] found = new JMenuItem[1];
        onEventThread(new Runnable() {
            public void run() {
                JMenuBar bar = frame.getJMenuBar();
                for (int i = 0; i < bar.getMenuCount() && found[0] == null; i++) {
                    if (bar.getMenu(i) != null && (menu == null || menu.equals(bar.getMenu(i).getText()))) {
                        found[0] = (JMenuItem) button(bar.getMenu(i), item);
                    }
                }
            }
        });
        return found[0];
    }

    /** Clicks the menu item (as menuItem finds it); the title once it ends with the screen's (bounded wait). */
    public static String open(JFrame frame, String menu, String item, String title) throws Exception {
        JMenuItem found = menuItem(frame, menu, item);
        assertNotNull((menu == null ? "" : menu + " > ") + item, found);
        click(found);
        return awaitTitle(frame, title, 20000);
    }

    /** Selects the main window's tab of that title; the title once it ends with the tab's (bounded wait). */
    public static String openTab(final JFrame frame, final String title) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                selectTab(frame, title);
            }
        });
        return awaitTitle(frame, title, 20000);
    }

    public static void selectTab(Container container, String title) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JTabbedPane && ((JTabbedPane) children[i]).indexOfTab(title) >= 0) {
                ((JTabbedPane) children[i]).setSelectedIndex(((JTabbedPane) children[i]).indexOfTab(title));
            } else if (children[i] instanceof Container) {
                selectTab((Container) children[i], title);
            }
        }
    }

    /**
     * The button or menu item (not a menu) of that action command, text, name or tool tip in the
     * component, in menus and submenus too; null if there is none.
     */
    public static AbstractButton button(Component c, String command) {
        return find(c, AbstractButton.class, command, false);
    }

    /**
     * Clicks the button once it is enabled (bounded wait) and returns when the click is done or a
     * modal dialog it opens is showing (the event queue runs on under a modal dialog).
     */
    public static void click(final AbstractButton button) throws Exception {
        assertNotNull(button);
        long end = System.currentTimeMillis() + 30000;
        while (!button.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(button.getActionCommand() + " is not enabled", button.isEnabled());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick(0);
            }
        });
        onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Runs the task on the event thread and waits for it, a minute at most: an event thread that
     * never comes back fails the test instead of holding it.
     */
    public static void onEventThread(Runnable task) throws Exception {
        FutureTask done = new FutureTask(task, null);
        SwingUtilities.invokeLater(done);
        done.get(60, TimeUnit.SECONDS);
    }

    /**
     * Chooses the module of that name in the module selector of the screen shown, as a user does:
     * its button opens the list of modules, the pointer moves down the list from its top to the
     * module's row, over the rows above it, and a click there selects it (bounded wait, half a
     * minute).
     */
    public static void selectModule(final JFrame frame, final String name) throws Exception {
        final AbstractButton select = find(frame.getContentPane(), AbstractButton.class, "Select new module (F9)", true);
        assertNotNull("no module selector", select);
        final boolean[] clicked = new boolean[1];
        // the list is opened again each second until it holds the module (its modules may still load);
        // the module's row is found and clicked in one event thread task, as its rows may be made anew
        for (int i = 0; i < 300 && !clicked[0]; i++) {
            if (i % 10 == 0) {
                onEventThread(new Runnable() {
                    public void run() {
                        select.doClick(0);
                    }
                });
            }
            Thread.sleep(100);
            onEventThread(new Runnable() {
                public void run() {
                    Component[] layers = frame.getLayeredPane().getComponents();
                    Window[] windows = Window.getWindows();
                    for (int j = 0; j < layers.length + windows.length && !clicked[0]; j++) {
                        Component popup = find(j < layers.length ? layers[j] : windows[j - layers.length], JPopupMenu.class, null, true);
                        Component label = popup == null ? null : find(popup, Component.class, name, true);
                        if (label != null && label.isShowing()) {
                            click(label, popup);
                            clicked[0] = true;
                        }
                    }
                }
            });
        }
        assertTrue("no module " + name + " listed", clicked[0]);
    }

    /**
     * A click at the middle of the component, the pointer moved down to it first from the top of
     * the other (the list it is in, say, or the component itself): its window routes them to what
     * lies there, as a user's. Where it lies is read on the event thread as the click is made, its
     * window laid out first: a list just shown may still move its rows (their second lines filled
     * in as they show), and a point read before that lands on another row.
     */
    public static void clickAt(final Component c, final Component from) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                click(c, from);
            }
        });
    }

    /** The click of clickAt, on the event thread. */
    private static void click(Component c, Component from) {
        Window window = SwingUtilities.getWindowAncestor(c);
        window.validate();
        Point at = SwingUtilities.convertPoint(c, c.getWidth() / 2, c.getHeight() / 2, window);
        int top = SwingUtilities.convertPoint(from, 0, 1, window).y;
        long now = System.currentTimeMillis();
        for (int y = top; y < at.y; y += 3) {
            window.dispatchEvent(new MouseEvent(window, MouseEvent.MOUSE_MOVED, now, 0, at.x, y, 0, false, MouseEvent.NOBUTTON));
        }
        window.dispatchEvent(new MouseEvent(window, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, at.x, at.y,
                1, false, MouseEvent.BUTTON1));
        window.dispatchEvent(new MouseEvent(window, MouseEvent.MOUSE_RELEASED, now, 0, at.x, at.y, 1, false, MouseEvent.BUTTON1));
    }

    /** The showing dialog or frame of that title, not of a program that quit, or null after the wait. */
    public static Window awaitWindow(String title, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                String shown = windows[i] instanceof Dialog ? ((Dialog) windows[i]).getTitle()
                        : windows[i] instanceof Frame ? ((Frame) windows[i]).getTitle() : null;
                if (windows[i].isShowing() && title.equals(shown) && !ofQuitProgram(windows[i])) {
                    return windows[i];
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    /** Forces collections, up to 100, until nothing holds the referent any more. */
    public static void awaitCollected(WeakReference<?> held) throws InterruptedException {
        for (int i = 0; i < 100 && held.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
    }

    /** True for a window (or one its owner) that a program which quit made. */
    private static boolean ofQuitProgram(Window window) {
        synchronized (quitLoaders) {
            return window != null && (quitLoaders.contains(window.getClass().getClassLoader()) || ofQuitProgram(window.getOwner()));
        }
    }

    /** The showing, enabled component of the type in a showing dialog whose text starts so (any with null), or null after the wait. */
    public static <T extends Component> T awaitInDialog(Class<T> type, String text, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                T found = window instanceof JDialog ? find(window, type, text == null ? null : text + "...", true) : null;
                if (found != null && found.isEnabled()) {
                    return found;
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    /** Waits (bounded) for the file chooser of a modal dialog and approves the file in it. */
    public static void answerChooser(final File file) throws Exception {
        final JFileChooser chooser = awaitInDialog(JFileChooser.class, null, 20000);
        assertNotNull("no file chooser", chooser);
        onEventThread(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    /** True once the window is hidden, false if it still shows after the wait. */
    public static boolean awaitHidden(Window window, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (window.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        return !window.isShowing();
    }

    /** Disposes the program's windows, closes its connections and stops the stand-in. */
    public void close() throws Exception {
        quit();
        terminal.stop();
    }

    /** Disposes the program's windows and closes its connections; the stand-in runs on. */
    public void quit() throws Exception {
        synchronized (quitLoaders) {
            quitLoaders.add(loader);
        }
        Preferences.userNodeForPackage(Launcher.class).node("launch").remove("LaunchTarget");
        onEventThread(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    windows[i].dispose();
                }
            }
        });
        program.join(2000);
        Class connections = loader.loadClass("wmt.common.framework.ConnectionManager");
        connections.getMethod("disconnectAll").invoke(connections.getMethod("getInstance").invoke(null));
    }
}
