package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * Job A12, show log: with the debug menu on, Debug > Show Log of the program's main window logs on
 * to the connected terminal's console and shows the terminal's log.
 */
public class ShowLogTest {

    /**
     * Kept in a field so closeTheProgram can close the program even when an assertion fails; it
     * stays null if start was never reached.
     */
    private ProgramRun run;

    @After
    public void closeTheProgram() throws Exception {
        // Reset so that later tests in the same JVM start without the debug menu and without an
        // account.
        AppPreferences.setOn(PreferenceKey.debugMenu, false);
        System.clearProperty("terminal.loguser");
        System.clearProperty("terminal.logpassword");
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void showLogLogsOnToTheTerminalsConsoleAndShowsItsLog() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal("--logport", "0");
        // The program learns which port to log on to through this property, set before the program
        // starts.
        System.setProperty("terminal.logport", String.valueOf(terminal.getLogPort()));
        AppPreferences.setOn(PreferenceKey.debugMenu, true);
        run = ProgramRun.start(terminal);
        JFrame frame = run.awaitMainWindow(40000);
        assertNotNull("the main window", frame);

        final AbstractButton showLog = ProgramRun.menuItem(frame, null, "DebugViewLogMenuItem");
        assertNotNull("Debug > Show Log", showLog);
        ProgramRun.click(showLog);
        String text = "";
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !text.contains("terminal stand-in on"); Thread.sleep(200)) {
            text = logText();
        }
        // The text opens with the three prompts in the order the console sent them.
        assertTrue(text, text.startsWith("login: Password: # "));
        assertTrue(text, text.contains("terminal stand-in on 127.0.0.1"));
    }

    /** With terminal.loguser and terminal.logpassword set, Show Log logs on to the console with that account. */
    @Test
    public void showLogLogsOnWithTheAccountTheSettingsName() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is then handed to the program
        // as terminal.logport.
        final ServerSocket console = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final List<String> replies = new ArrayList<String>();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try (Socket socket = console.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    // Sends each prompt, then reads one reply up to a carriage return or end of
                    // stream, so three replies are recorded at most.
                    String[] prompts = {"login: ", "Password: ", "# "};
                    for (int i = 0; i < prompts.length; i++) {
                        out.write(prompts[i].getBytes("US-ASCII"));
                        out.flush();
                        StringBuilder line = new StringBuilder();
                        for (int b; (b = in.read()) != -1 && b != '\r';) {
                            line.append((char) b);
                        }
                        synchronized (replies) {
                            replies.add(line.toString());
                        }
                    }
                } catch (Exception e) {
                    // the console was closed
                }
            }
        }, "console");
        // A daemon thread, so a console still waiting in accept cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        System.setProperty("terminal.logport", String.valueOf(console.getLocalPort()));
        System.setProperty("terminal.loguser", "admin");
        System.setProperty("terminal.logpassword", "secret");
        AppPreferences.setOn(PreferenceKey.debugMenu, true);
        run = ProgramRun.start(ProgramRun.terminal());
        try {
            JFrame frame = run.awaitMainWindow(40000);
            assertNotNull("the main window", frame);
            ProgramRun.click(ProgramRun.menuItem(frame, null, "DebugViewLogMenuItem"));
            // Waits up to 10 seconds for all three replies; the assertion then reports whatever
            // arrived.
            thread.join(10000);
            synchronized (replies) {
                // Expected: the user name for "login: ", the password for "Password: ", then the
                // command "log" typed at the "# " prompt.
                assertEquals("[admin, secret, log]", replies.toString());
            }
        } finally {
            // Closing the server socket also ends a console thread still blocked in accept.
            console.close();
        }
    }

    /** The text of the showing log view. */
    private static String logText() throws Exception {
        // A one-element array lets the Runnable hand back its result, and invokeAndWait reads
        // Swing state on the event thread.
        final String[] text = {""};
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    // Takes a showing dialog whose first content component is a scroll pane over a
                    // text area; if none matches, the result stays empty.
                    if (windows[i] instanceof JDialog && windows[i].isShowing()
                            && ((JDialog) windows[i]).getContentPane().getComponent(0) instanceof JScrollPane) {
                        JScrollPane pane = (JScrollPane) ((JDialog) windows[i]).getContentPane().getComponent(0);
                        if (pane.getViewport().getView() instanceof JTextArea) {
                            text[0] = ((JTextArea) pane.getViewport().getView()).getText();
                        }
                    }
                }
            }
        });
        return text[0];
    }
}
