package portal.core.protocol.commander;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.BaseObject;
import unnamed.ConfigStatus;
import unnamed.OperationType;
import wmt.common.framework.ConnectionManager;

/**
 * The protocol commander's set and get of an object, round trip through the terminal stand-in of
 * stubs/, which makes its values from the same bundled object definitions as the commander.
 */
public class CommandSenderTerminalTest {

    private TerminalStandIn terminal;

    @After
    public void disconnect() throws Exception {
        ConnectionManager.getInstance().disconnectAll();
        terminal.stop();
    }

    @Test
    public void aSetObjectIsReadBack() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        BlockingQueue replies = new LinkedBlockingQueue();
        CommandSender sender = new CommandSender(new ResultHandler() {
            public void onMessage(String message) {
            }

            public void onTransaction(ConfigStatus status) {
                replies.add(((BaseObject) status.getValues()[0]).toString() + " " + status.getState());
            }
        });

        sender.sendSet("127.0.0.1", "terminal", "unityCalibDescription", "0", "north link".getBytes());
        assertEquals("north link OK Session Terminated", replies.poll(10, TimeUnit.SECONDS));
        sender.sendGet("127.0.0.1", "terminal", "unityCalibDescription", "0", OperationType.GET);
        assertEquals("north link OK Session Terminated", replies.poll(10, TimeUnit.SECONDS));
    }
}
