package portal.core.protocol.commander;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.framework.ConnectionManager;

/**
 * The protocol commander's XML mode (job B2): requests a line each, replies from the terminal
 * stand-in of stubs/; a request of an unknown type is reported and the next line is still read.
 */
public class XmlCommandProcessorTest {

    private TerminalStandIn terminal;

    @After
    public void stopTerminal() throws Exception {
        ConnectionManager.getInstance().disconnectAll();
        terminal.stop();
    }

    private static String request(String type) {
        return "<request><type>" + type + "</type><target>127.0.0.1</target><context>terminal</context>"
                + "<object>SYS_DETAILS_INFO_RADIO_NAME</object><instance>0</instance><value>00</value></request>\n";
    }

    @Test
    public void getRequestIsAnsweredWithTheTerminalsValue() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        terminal.getValues().set(1, "SYS_DETAILS_INFO_RADIO_NAME", "Hilltop");
        ByteArrayOutputStream replies = new ByteArrayOutputStream();

        new XmlCommandProcessor(new ByteArrayInputStream((request("bogus") + request("get")).getBytes()), replies);

        // "Hilltop" in hex, as the reply writes every value
        String hilltop = "48 69 6c 6c 74 6f 70";
        for (int i = 0; i < 100 && replies.toString().indexOf(hilltop) < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(replies.toString(), replies.toString().indexOf("<objectDef>SYS_DETAILS_INFO_RADIO_NAME</objectDef>") >= 0);
        assertTrue(replies.toString(), replies.toString().indexOf(hilltop) >= 0);
    }
}
