package wmt.radiodist.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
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

    private ProgramRun(TerminalStandIn terminal, Thread program, ClassLoader loader) {
        this.terminal = terminal;
        this.program = program;
        this.loader = loader;
    }

    /** True when the program's start is built, so tests of it may run (see Assume). */
    public static boolean startIsBuilt() {
        try {
            Class.forName("wmt.radiodist.app.RadioWmtBuilderInternal");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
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
        String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String[] parts = path.split(File.pathSeparator);
        URL[] urls = new URL[parts.length];
        for (int i = 0; i < parts.length; i++) {
            urls[i] = new File(parts[i]).toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
        loader.setDefaultAssertionStatus(false);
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
        final Class start = programLoader().loadClass("wmt.radiodist.app.RadioWmtBuilder");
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
        Preferences.userNodeForPackage(Launcher.class).put("LaunchTarget", "127.0.0.1");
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
                Component found = windows[i].isShowing() ? find(windows[i], name) : null;
                if (found != null && found.isShowing()) {
                    return found;
                }
            }
            Thread.sleep(200);
        }
        return null;
    }

    static Component find(Container container, String name) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName()) && children[i].isShowing()) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The main window once its menus are up and (within ten seconds more) its start screen shows,
     * its title then naming the screen's menu path; null if no menus come within the wait.
     */
    public JFrame awaitMainWindow(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] instanceof JFrame && frames[i].isShowing()) {
                    JMenuBar bar = ((JFrame) frames[i]).getJMenuBar();
                    if (bar != null && bar.getMenuCount() > 0) {
                        for (int k = 0; k < 50 && !frames[i].getTitle().contains(" > "); k++) {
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

    /** Disposes the program's windows, closes its connections and stops the stand-in. */
    public void close() throws Exception {
        Preferences.userNodeForPackage(Launcher.class).remove("LaunchTarget");
        SwingUtilities.invokeAndWait(new Runnable() {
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
        terminal.stop();
    }
}
