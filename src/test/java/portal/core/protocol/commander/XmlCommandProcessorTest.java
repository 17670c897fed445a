/*
 * Feeds XmlCommandProcessor newline-separated XML requests aimed at a TerminalStandIn and checks
 * both the reply lines it writes and the error notes it prints. The terminal starts once on free
 * ports and its session port is published as terminal.port before any test; after the class every
 * connection is dropped and it stops. run sends System.out to a notes buffer while the processor
 * is built, then polls the processor's output until the expected number of reply lines is there.
 */
package portal.core.protocol.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.framework.ConnectionManager;

/**
 * Job B2: the commander's XML mode against the terminal stand-in.
 */
public class XmlCommandProcessorTest {
    private static TerminalStandIn terminal;

    @BeforeClass
    public static void startTerminal() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
    }

    @AfterClass
    public static void stopTerminal() throws Exception {
        ConnectionManager.getInstance().disconnectAll();
        terminal.stop();
    }

    /**
     * Builds one request line for the fixed target, context and instance 0; the value element is
     * left out when value is null, as for get and getnext.
     */
    private static String request(String type, String object, String value) {
        return "<request><type>" + type + "</type><target>127.0.0.1</target><context>terminal</context><object>" + object
                + "</object><instance>0</instance>" + (value == null ? "" : "<value>" + value + "</value>") + "</request>\n";
    }

    /** Runs the lines through the processor and waits for the given number of reply lines. */
    private static String[] run(String input, int replies, ByteArrayOutputStream notes) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out goes to notes only while the processor is constructed; the finally puts the
        // console back even if construction throws.
        System.setOut(new PrintStream(notes, true));
        try {
            // The processor is only constructed, with the input and output streams; nothing else
            // is called on it.
            new XmlCommandProcessor(new ByteArrayInputStream(input.getBytes()), output);
        } finally {
            System.setOut(console);
        }
        // split with limit -1 keeps the empty piece after a final newline, so n complete lines
        // give n + 1 pieces; for replies 3 the loop ends once the third newline is written, or
        // after 100 rounds of 100 ms.
        for (int i = 0; i < 100 && output.toString().split("\n", -1).length <= replies; i++) {
            Thread.sleep(100);
        }
        // trim drops the final newline so no empty last line is returned.
        return output.toString().trim().split("\n");
    }

    @Test
    public void setThenGetAndGetNextReplyOneLineEach() throws Exception {
        // Values go in as space-separated hex bytes, and the get reply must return the same text.
        String[] lines = run(request("set", "sysDetailsInfoSiteName", "48 69 6c 6c") + request("get", "sysDetailsInfoSiteName", null)
                + request("getnext", "hrSystemUptime", null), 3, new ByteArrayOutputStream());
        assertTrue(lines.length >= 3);
        assertTrue(lines[0], lines[0].startsWith("<reply><error>No error</error>"));
        assertTrue(lines[1], lines[1].contains("<objectDef>SYS_DETAILS_INFO_SITE_NAME</objectDef>"));
        assertTrue(lines[1], lines[1].contains("<value>48 69 6c 6c</value>"));
        assertTrue(lines[2], lines[2].contains("<objectDef>HR_SYSTEM_UPTIME</objectDef>"));
    }

    @Test
    public void anAddressIsSetFromItsBytes() throws Exception {
        ByteArrayOutputStream notes = new ByteArrayOutputStream();
        String[] lines = run(request("set", "dhcpConfigFirstAddress", "0a 00 00 01") + request("get", "dhcpConfigFirstAddress", null), 2, notes);
        assertTrue(notes.toString(), !notes.toString().contains("Error processing command"));
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].contains("<value>0a 00 00 01</value>"));
    }

    @Test
    public void unknownTypeAndObjectAreReportedAndTheNextLineIsRead() throws Exception {
        ByteArrayOutputStream notes = new ByteArrayOutputStream();
        // Only the third request is valid; waiting for a single reply line shows the processor
        // kept reading after the two failures.
        String[] lines = run(request("fetch", "hrSystemUptime", null) + request("get", "noSuchThing", null)
                + request("get", "hrSystemUptime", null), 1, notes);
        assertTrue(notes.toString(), notes.toString().contains("Error processing command: Unknown request type"));
        // The notes carry the object name in the processor's own spelling, no_Such_Thing, not as
        // typed.
        assertTrue(notes.toString(), notes.toString().contains("Error processing command: Unknown object: no_Such_Thing"));
        assertEquals(1, lines.length);
        assertTrue(lines[0], lines[0].contains("<objectDef>HR_SYSTEM_UPTIME</objectDef>"));
    }
}
