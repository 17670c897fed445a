/*
 * Starts the program against a terminal that reads its definitions from a temp copy. That terminal
 * is then stopped, and another is started on the same HTTP and session ports with the version
 * attribute bumped, so the program meets a new version when it connects again. The restart dialog
 * is found by component names; its Ignore and OK are clicked in one event-thread task, and the
 * test waits for the dialog to close. The program and the second terminal are stopped in finally.
 */
package wmt.radiodist.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.terminal.TerminalStandIn;

/**
 * Job A13: the terminal the program is connected to restarts with a new object definitions
 * version; the program connects again, finds the new version and offers the restart. The test
 * takes "Ignore" (the dialog is modal), and the program goes on with the terminal.
 */
public class NewDefinitionsRestartTest {

    @Test
    public void aTerminalBackWithNewDefinitionsBringsTheRestartDialog() throws Exception {
        File definitions = File.createTempFile("objects", ".xml");
        definitions.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get("src/main/resources/objects-00.00.00.xml")),
                StandardCharsets.UTF_8);
        Files.write(definitions.toPath(), text.getBytes(StandardCharsets.UTF_8));
        TerminalStandIn terminal = ProgramRun.terminal("--definitions", definitions.getPath());
        ProgramRun run = ProgramRun.start(terminal);
        TerminalStandIn restarted = null;
        try {
            assertNotNull("no main window", run.awaitMainWindow(60000));
            // One second without ignoreRadio shows that no restart dialog is up before the
            // definitions change.
            assertNull(ProgramRun.awaitComponent("ignoreRadio", 1000));

            // the terminal restarts with new software on the same ports
            Files.write(definitions.toPath(), text.replaceFirst("version=\"00.00.00\"", "version=\"00.00.01\"")
                    .getBytes(StandardCharsets.UTF_8));
            terminal.stop();
            // Passing the stopped terminal's own ports lets the program reach the new terminal at
            // the address and ports it already uses.
            restarted = ProgramRun.terminal("--definitions", definitions.getPath(),
                    "--httpport", String.valueOf(terminal.getHttpPort()),
                    "--port", String.valueOf(terminal.getSessionPort()));

            final Component ignore = ProgramRun.awaitComponent("ignoreRadio", 30000);
            assertNotNull("no restart dialog", ignore);
            JTextArea why = (JTextArea) ProgramRun.awaitComponent("closeDescriptionText", 1000);
            assertTrue(why.getText(), why.getText().contains("must be restarted"));
            final Component ok = ProgramRun.awaitComponent("okButton", 1000);
            // Both clicks run in one event-thread task, so Ignore is selected before OK submits.
            // invokeLater keeps the test thread free to watch the dialog go.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ((AbstractButton) ignore).doClick();
                    ((AbstractButton) ok).doClick();
                }
            });
            assertNull("the restart dialog stays", awaitGone("ignoreRadio", 10000));
        } finally {
            run.close();
            if (restarted != null) {
                restarted.stop();
            }
        }
    }

    /**
     * Looks the name up in 100 ms tries until it is no longer found or the deadline passes. The
     * last result is returned, so null means the component is gone, and at least one lookup
     * happens even when millis is 0.
     */
    private static Component awaitGone(String name, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Component found = ProgramRun.awaitComponent(name, 100);
        while (found != null && System.currentTimeMillis() < end) {
            found = ProgramRun.awaitComponent(name, 100);
        }
        return found;
    }
}
