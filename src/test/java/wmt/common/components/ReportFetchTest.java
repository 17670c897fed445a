/*
 * Runs one TerminalStandIn for the class and uses a new WorkerController to fetch cfg-active from
 * its web server into an Output. Output counts a latch down on the first text or note it gets, so
 * each test waits up to 20 seconds for the worker. A served file must arrive as text with no note,
 * and a port with no listener must give only the error note.
 */
package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;

/**
 * The report and backup files that the file screens fetch from the terminal's web server, one
 * worker a fetch, from the terminal stand-in of stubs/.
 */
public class ReportFetchTest {

    private static TerminalStandIn terminal;

    @BeforeClass
    public static void startTerminal() throws IOException {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1",
                "--definitions", "src/test/resources/stubs/objects-test.xml");
    }

    @AfterClass
    public static void stopTerminal() throws IOException {
        terminal.stop();
    }

    /** Records what the worker hands back on the event thread. */
    private static final class Output implements TextOutput {
        /**
         * A single count: whichever of text or note arrives first releases the waiting test.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile because these are written on another thread and read by the test thread after
         * the latch opens.
         */
        volatile String text;
        volatile String note;
        public void appendText(String str) { text = str; done.countDown(); }
        public void appendNote(String str) { note = str; done.countDown(); }
    }

    @Test
    public void theFileTextReachesTheOutput() throws Exception {
        Output output = new Output();
        new WorkerController().start("http://127.0.0.1:" + terminal.getHttpPort() + "/cfg-active", output);
        assertTrue(output.done.await(20, TimeUnit.SECONDS));
        assertNull(output.note);
        assertTrue(output.text.length() > 0);
    }

    @Test
    public void aTerminalThatDoesNotAnswerGivesTheErrorNote() throws Exception {
        // A port just freed by closing its socket has no server, so the fetch must fail.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        Output output = new Output();
        new WorkerController().start("http://127.0.0.1:" + closed.getLocalPort() + "/cfg-active", output);
        assertTrue(output.done.await(20, TimeUnit.SECONDS));
        assertNull(output.text);
        assertEquals("Unable to retrieve report file from the node.", output.note);
    }
}
