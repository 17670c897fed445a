package wmt.radiodist.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.EventListener;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import stubs.terminal.TerminalStandIn;
import unnamed.ActionRegistry;
import unnamed.EventMulticaster;
import unnamed.MainController;
import wmt.common.app.Launcher;
import wmt.common.framework.ConnectionManager;

/**
 * Test helper: runs the program from its start (RadioWmtBuilder) in this JVM against the terminal
 * stand-in, started here on free ports with the unit values of stubs/terminal/unit-values.txt. The
 * saved target is 127.0.0.1, so the program connects at once. Every wait is bounded; close() ends
 * the windows, the connection and the stand-in. The program's own start must be built.
 */
public final class ProgramRun {

    public final TerminalStandIn terminal;
    private final Thread program;

    private ProgramRun(TerminalStandIn terminal, Thread program) {
        this.terminal = terminal;
        this.program = program;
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
     * Starts the program's start with --httpport of the stand-in; it connects to the saved target
     * 127.0.0.1 at once.
     */
    public static ProgramRun start(final TerminalStandIn terminal) {
        return start(terminal, new Runnable() {
            public void run() {
                try {
                    RadioWmtBuilder.main(new String[] {"--httpport", String.valueOf(terminal.getHttpPort())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the program as given (e.g. a RadioWmtBuilder that a launcher gave its arguments) against
     * the stand-in, with the saved target 127.0.0.1.
     */
    public static ProgramRun start(TerminalStandIn terminal, Runnable start) {
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        System.setProperty("wmt.discovery.address", "127.0.0.1");
        System.setProperty("wmt.beacon.broadcast", "127.0.0.1");
        Preferences.userNodeForPackage(Launcher.class).put("LaunchTarget", "127.0.0.1");
        Thread program = new Thread(start, "program");
        program.setDaemon(true);
        program.start();
        return new ProgramRun(terminal, program);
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
            if (name.equals(children[i].getName())) {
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

    /** The main window once its menus are up, or null after the wait. */
    public JFrame awaitMainWindow(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i] instanceof JFrame && frames[i].isShowing()) {
                    JMenuBar bar = ((JFrame) frames[i]).getJMenuBar();
                    if (bar != null && bar.getMenuCount() > 0) {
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
        // The main controllers leave the shared actions, so a later test's File > Exit ends nothing.
        Field dispatcher = ActionRegistry.class.getDeclaredField("dispatcher");
        dispatcher.setAccessible(true);
        EventMulticaster actions = (EventMulticaster) dispatcher.get(ActionRegistry.getInstance());
        Field listeners = EventMulticaster.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        Object[] pairs = ((EventListenerList) listeners.get(actions)).getListenerList();
        for (int i = 1; i < pairs.length; i += 2) {
            if (pairs[i] instanceof MainController) {
                actions.removeListener((EventListener) pairs[i]);
            }
        }
        ConnectionManager.getInstance().disconnectAll();
        terminal.stop();
    }
}
