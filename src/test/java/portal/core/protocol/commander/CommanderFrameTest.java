/*
 * Drives the Protocol Commander window end to end against a TerminalStandIn started on free ports.
 * openWindow starts the terminal, publishes its session port as the terminal.port property,
 * launches the commander off the event thread, then waits for its frame and for the first-start
 * line in its log. The tests fill the labelled fields, press buttons on the event thread and poll
 * the log pane for each reply. All state is static and shared by both tests, so the order of
 * requests within a test matters, and closeWindow restores the console streams, drops every
 * connection and stops the terminal.
 */
package portal.core.protocol.commander;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.framework.ConnectionManager;
import wmt.radiodist.app.ProgramRun;

/**
 * Job B1: the commander's window against the terminal stand-in.
 */
public class CommanderFrameTest {
    private static TerminalStandIn terminal;
    private static PrintStream out;
    private static PrintStream err;
    private static JFrame window;
    private static String startLog;

    @BeforeClass
    public static void openWindow() throws Exception {
        // a first start: no saved settings, so Java notes the preferences folder it creates
        System.setProperty("java.util.prefs.userRoot",
                Files.createTempDirectory(Paths.get("target"), "first-start").resolve("prefs").toString());
        // The HTTP and session ports are asked for as 0 and the log and discovery ports as -1; the
        // session port the terminal really took is read back on the next line.
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        // Published before the commander starts, so the property is already in place by the time
        // the launch below runs.
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        // Saved so closeWindow can put System.out and System.err back after the commander's run.
        out = System.out;
        err = System.err;
        // started as the launcher starts it, on a thread that is not the event thread
        Thread start = new Thread(new Runnable() {
            public void run() {
                ProtocolCommanderLauncher.main(new String[0]);
            }
        });
        // A daemon thread, so a launcher main that does not return cannot keep the test JVM alive.
        start.setDaemon(true);
        start.start();
        // Blocks until a window with this title shows or the 30000 limit passes; a null result
        // fails the assert below, and the cast requires a JFrame.
        window = (JFrame) ProgramRun.awaitWindow("Protocol Commander", 30000);
        assertNotNull("the window did not show", window);
        // Kept for the first test: the log text once the preferences note appeared, or whatever
        // was there after about ten seconds if it never did.
        startLog = awaitLog("Created user preferences directory");
    }

    @AfterClass
    public static void closeWindow() throws Exception {
        // The streams go back first, so anything printed while disconnecting or disposing reaches
        // the real console.
        System.setOut(out);
        System.setErr(err);
        // Clears the shared ConnectionManager, so a later test class in the same JVM does not
        // inherit this session.
        ConnectionManager.getInstance().disconnectAll();
        window.dispose();
        terminal.stop();
    }

    /**
     * Finds the JLabel with this text and returns the component it labels; the cast fails if that
     * component is not a JTextField.
     */
    private static JTextField field(String label) {
        return (JTextField) ProgramRun.find(window.getContentPane(), JLabel.class, label, false).getLabelFor();
    }

    private static void click(String button) throws Exception {
        final AbstractButton b = ProgramRun.button(window.getContentPane(), button);
        // invokeAndWait runs doClick on the event thread and blocks until it is done, so the
        // button's action has started before the caller polls the log.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /**
     * The frame's JTextPane is taken as the log.
     */
    private static String awaitLog(String text) throws Exception {
        JTextPane log = ProgramRun.find(window.getContentPane(), JTextPane.class, null, false);
        // Polls every 100 ms for at most 100 rounds, about ten seconds; on timeout it still
        // returns the text, so the caller's assert message shows what did arrive.
        for (int i = 0; i < 100 && !log.getText().contains(text); i++) {
            Thread.sleep(100);
        }
        return log.getText();
    }

    /** Clears the log, presses the button and returns the log once the reply is in it. */
    private static String send(String button) throws Exception {
        // Clearing first means the wait below cannot be satisfied by a reply left over from an
        // earlier request.
        click("Clear");
        click(button);
        return awaitLog("> ");
    }

    @Test
    public void aFirstStartShowsTheFieldsAndNoException() throws Exception {
        // Both fields must be on screen even though no settings were saved before this start.
        assertTrue(field("Target:").isShowing() && field("Set:").isShowing());
        assertTrue(startLog, startLog.contains("Created user preferences directory") && !startLog.contains("Exception"));
    }

    @Test
    public void eachRequestShowsItsReplyInTheLogAndResetAndClearWork() throws Exception {
        field("Target:").setText("127.0.0.1");
        field("Context:").setText("terminal");
        field("Instance:").setText("0");
        field("Set:").setText("42");

        String get = send("Get");
        assertTrue(get, get.contains("Connected to 127.0.0.1") && get.contains("Sending GGet")
                && get.contains("Transaction received with 1 objects"));
        String set = send("Set");
        assertTrue(set, set.contains("Sending GSet") && set.contains("Transaction received with 1 objects")
                && !set.contains("error status"));
        String again = send("Get");
        // The second Get must show the 42 just set at the end of a line, and must reuse the open
        // connection, so no new Connected line appears.
        assertTrue(again, again.contains(" 42" + System.getProperty("line.separator")) && !again.contains("Connected to"));
        assertTrue(send("Get Notify").contains("Sending NGet "));
        assertTrue(send("Get Next").contains("Sending GGetNext "));
        assertTrue(send("Notify Get Next").contains("Sending NGetNext "));

        click("Clear");
        // Another run's console in the same test JVM may still print a line; the requests are gone.
        assertTrue(!awaitLog("").contains("Sending "));
        // After Reset the next Get has to connect again, which the Connected line confirms.
        click("Reset");
        String reconnected = send("Get");
        assertTrue(reconnected, reconnected.contains("Connected to 127.0.0.1"));
    }
}
