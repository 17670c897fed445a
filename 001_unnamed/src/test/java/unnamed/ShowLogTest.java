package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.InetAddress;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.terminal.TerminalStandIn;

/**
 * Job A12, show log: the log view logs on to the terminal's console and shows the terminal's log.
 */
public class ShowLogTest {

    @Test
    public void showLogLogsOnAndShowsTheTerminalsLog() throws Exception {
        TerminalStandIn terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "0",
                "--discoveryport", "-1");
        System.setProperty("terminal.logport", String.valueOf(terminal.getLogPort()));
        try {
            SwingUtilities.invokeAndWait(() -> TelnetConsole.show(InetAddress.getLoopbackAddress()));
            String text = "";
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && !text.contains("terminal stand-in on"); Thread.sleep(100)) {
                text = output();
            }
            assertTrue(text, text.startsWith("login: Password: # "));
            assertTrue(text, text.contains("terminal stand-in on"));
        } finally {
            terminal.stop();
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog) {
                        window.dispose();
                    }
                }
            });
        }
    }

    private static String output() throws Exception {
        String[] text = {""};
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JScrollPane pane = (JScrollPane) ((JDialog) window).getContentPane().getComponent(0);
                    text[0] = ((JTextArea) pane.getViewport().getView()).getText();
                }
            }
        });
        return text[0];
    }
}
