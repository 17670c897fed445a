/*
 * Drives the whole program against a terminal started once for the class, with the session port
 * chosen so that nothing answers, and checks the start-up failure dialog and where its buttons
 * lead. Each test starts its own ProgramRun, and the after-method closes it. Exits asked for by
 * the program are intercepted by a temporary SecurityManager that records the status in exitStatus
 * instead of ending the JVM. The recent-address preferences are read before the class and written
 * back after it, because the connects add to them.
 */
package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.ServerSocket;
import java.security.Permission;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.AppPreferences;
import wmt.common.app.Launcher;
import wmt.common.app.PreferenceKey;

/**
 * Jobs A2 and A3 from the program's start against the stand-in, the saved target on a port where
 * no terminal answers: the start-up failure dialog shows. Its OK goes back to the connect page,
 * where a name that does not resolve is refused the same way, and the terminal that discovery lists
 * at the setting's address, beside the recent one, connects when picked from the list; its Close
 * ends the program.
 */
public class ConnectFailureTest {

    /**
     * Shared by every test and stopped only once, in the AfterClass method.
     */
    private static TerminalStandIn terminal;
    private static String[] recent;
    private ProgramRun run;
    /**
     * A one-element array so the anonymous SecurityManager can write to it. The value -1 means no
     * exit was asked for, and a test compares against it once it has finished.
     */
    private final int[] exitStatus = new int[] {-1};

    @BeforeClass
    public static void startTheTerminal() throws Exception {
        terminal = ProgramRun.terminal();
        // The connects save their addresses among the recent ones; they are put back afterwards.
        recent = new String[PreferenceKey.recentIpAddresses.length];
        for (int i = 0; i < recent.length; i++) {
            // An empty string stands in for a missing key, and that is also what gets written
            // back.
            recent[i] = AppPreferences.getSetting(PreferenceKey.recentIpAddresses[i], "");
        }
    }

    @AfterClass
    public static void stopTheTerminal() throws Exception {
        // recent is filled only after terminal is set, so this null check also keeps the restore
        // loop from running on a null array.
        if (terminal != null) {
            terminal.stop();
            for (int i = 0; i < recent.length; i++) {
                AppPreferences.putSetting(PreferenceKey.recentIpAddresses[i], recent[i]);
            }
        }
    }

    /** The program, its session port one where nothing listens. */
    private void startWhereNoTerminalAnswers() throws Exception {
        // Binding port 0 gets a free port from the system; closing the socket at once leaves a
        // port on which connects are refused.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        run = ProgramRun.start(terminal, port);
    }

    /** Closes the program; an exit it asks for on the way is kept from ending the tests. */
    @After
    public void closeTheProgram() throws Exception {
        if (run != null) {
            // Closing may make the program call System.exit; with the manager installed, that call
            // throws and the code is recorded instead.
            keepRunning();
            try {
                run.close();
            } finally {
                // Done in finally, so that later tests and the test runner itself can exit
                // normally again.
                System.setSecurityManager(null);
            }
        }
    }

    private void keepRunning() {
        // Allowing every permission check means the manager affects only exits.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int code) {
                exitStatus[0] = code;
                // The throw aborts the System.exit call in whichever thread made it, after the
                // code has been stored.
                throw new SecurityException("the test keeps running");
            }
        });
    }

    /**
     * The showing start-up failure dialog whose message has the text, or null after the wait. It is
     * returned once the event of its showing is handled: the option pane then resets its answer, so
     * a click before it would be lost and the program take the dialog as closed (and exit).
     */
    private static JDialog awaitFailure(String text, long millis) throws Exception {
        // Scans every 200 ms until the deadline; a wait of 30000 ms gives about 150 scans of all
        // windows.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                boolean showing;
                // a window's show posts that event under the tree lock that it shows under
                synchronized (windows[i].getTreeLock()) {
                    showing = windows[i].isShowing();
                }
                if (windows[i] instanceof JDialog && showing
                        && "Start up Failure".equals(((JDialog) windows[i]).getTitle())) {
                    JOptionPane pane = ProgramRun.find(windows[i], JOptionPane.class, null, false);
                    if (pane != null && String.valueOf(pane.getMessage()).indexOf(text) >= 0) {
                        ProgramRun.onEventThread(new Runnable() {
                            public void run() {
                            }
                        });
                        return (JDialog) windows[i];
                    }
                }
            }
            Thread.sleep(200);
        }
        // Null means no matching dialog showed in time; the tests also use this to prove that a
        // dialog never appeared.
        return null;
    }

    @Test
    public void closeOnTheFailureDialogEndsTheProgram() throws Exception {
        startWhereNoTerminalAnswers();
        JDialog failure = awaitFailure("cannot connect to the terminal at IP address '127.0.0.1'", 30000);
        assertNotNull("the start-up failure dialog", failure);
        // Installed before the click because Close Portal leads to System.exit, which must not end
        // the test JVM.
        keepRunning();
        try {
            ProgramRun.click(ProgramRun.button(failure, "Close Portal"));
            // Waits up to 10 s, in 100 ms steps, for checkExit to record a code.
            long end = System.currentTimeMillis() + 10000;
            while (exitStatus[0] == -1 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
        } finally {
            System.setSecurityManager(null);
        }
        // Status 0 recorded by checkExit shows that Close ended the program normally rather than
        // with an error code.
        assertEquals("the program's exit", 0, exitStatus[0]);
    }

    /**
     * A target that another instance saves for the one it launches, while the failure dialog
     * shows, is left to that one: OK goes back to the connect page and does not connect to it.
     */
    @Test
    public void okLeavesATargetSavedMeanwhileForTheLaunchedInstance() throws Exception {
        startWhereNoTerminalAnswers();
        JDialog failure = awaitFailure("cannot connect to the terminal at IP address '127.0.0.1'", 30000);
        assertNotNull("the start-up failure dialog", failure);
        // The same preferences node, under Launcher's package, that a launching instance writes
        // its LaunchTarget to.
        Preferences launch = Preferences.userNodeForPackage(Launcher.class).node("launch");
        // Written only after the dialog shows, as another instance would save a target for the one
        // it launches.
        launch.put("LaunchTarget", "127.0.0.1");
        ProgramRun.click(ProgramRun.button(failure, "OK"));
        assertNotNull("the connect page", ProgramRun.awaitComponent("ConnectButton", 10000));
        // Five seconds without a new failure dialog show that no connect to the saved target was
        // tried, since nothing listens on the port.
        assertNull("connected to the saved target again", awaitFailure("cannot connect", 5000));
        // The key is left in place for the launched instance to read.
        assertEquals("127.0.0.1", launch.get("LaunchTarget", null));
    }

    @Test
    public void okGoesBackToTheConnectPageWhereTheDiscoveredTerminalConnects() throws Exception {
        // Row 1 of the discovery list is later expected to start with localhost, the value set
        // here.
        AppPreferences.setValues("localhost");
        startWhereNoTerminalAnswers();
        JDialog failure = awaitFailure("cannot connect to the terminal at IP address '127.0.0.1'", 30000);
        assertNotNull("the start-up failure dialog", failure);
        ProgramRun.click(ProgramRun.button(failure, "OK"));
        AbstractButton connect = (AbstractButton) ProgramRun.awaitComponent("ConnectButton", 10000);
        assertNotNull("the connect page", connect);

        // A name that does not resolve is refused, and OK goes back to the connect page again.
        ((JTextField) ProgramRun.awaitComponent("IpAddressCombo", 1000)).setText("no.such.host.invalid");
        ProgramRun.click(connect);
        failure = awaitFailure("cannot resolve the IP address 'no.such.host.invalid'", 20000);
        assertNotNull("the failure dialog for the name", failure);
        ProgramRun.click(ProgramRun.button(failure, "OK"));
        assertNotNull("the connect page", ProgramRun.awaitComponent("ConnectButton", 10000));

        // The terminal answers now; discovery lists it at the setting's address, on top of the
        // recent address. Chosen from the list, it fills the address field.
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        // The first JTable under the connect page's root pane is taken as the discovery list.
        final JTable list = ProgramRun.find(connect.getRootPane(), JTable.class, null, false);
        long end = System.currentTimeMillis() + 20000;
        while (!(list.getRowCount() > 0 && list.getValueAt(0, 1).toString().startsWith("127.0.0.1 "))
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(2, list.getRowCount());
        assertTrue(list.getValueAt(1, 1).toString().startsWith("localhost "));
        // Clearing first makes setRowSelectionInterval fire a selection change even if row 0 was
        // already selected; both run on the event thread, as Swing requires.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.clearSelection();
                list.setRowSelectionInterval(0, 0);
            }
        });
        assertEquals("127.0.0.1", ((JTextField) ProgramRun.awaitComponent("IpAddressCombo", 1000)).getText());
        // Enter in the list connects to the chosen terminal.
        keepRunning();
        // A synthetic Enter KEY_PRESSED with no modifiers, its source the list.
        final KeyEvent enter = new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_ENTER, '\n');
        // Calling the list's key listeners directly on the event thread delivers the key without
        // the list needing keyboard focus.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                KeyListener[] listeners = list.getKeyListeners();
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].keyPressed(enter);
                }
            }
        });
        try {
            // Allows up to 40 s for the connect and the main window; the exit guard stays in place
            // until then.
            assertNotNull("the main window", run.awaitMainWindow(40000));
        } finally {
            System.setSecurityManager(null);
        }
        // Still -1: checkExit never ran, so the connect did not lead to an exit.
        assertEquals("no exit", -1, exitStatus[0]);
    }
}
