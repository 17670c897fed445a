package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import portal.core.protocol.commander.CommandSender;
import portal.core.protocol.commander.ResultHandler;
import stubs.terminal.TerminalStandIn;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;

/**
 * A screen field's value sent to the terminal (the Send of a screen): the event scheduler writes
 * each scheduled value to the slot context its key is written to, through the terminal stand-in,
 * and tells the sender once the terminal answered every write.
 */
public class ScheduledWriteTerminalTest {

    private TerminalStandIn terminal;

    @After
    public void disconnect() throws Exception {
        ConnectionManager.getInstance().disconnectAll();
        terminal.stop();
    }

    @Test
    public void aScheduledValueIsWrittenToTheTerminalAndTheSenderIsTold() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        final BlockingQueue replies = new LinkedBlockingQueue();
        CommandSender reader = new CommandSender(new ResultHandler() {
            public void onMessage(String message) {
            }

            public void onTransaction(ConfigStatus status) {
                BaseObject reply = (BaseObject) status.getValues()[0];
                // The first returned object is decoded with its own definition, and the result is
                // queued for the test thread.
                replies.add(ObjectDefinitions.readValue(reply, reply.getDefinition()));
            }
        });
        // the reader opens the program's one connection and loads the object definitions
        reader.sendGet("127.0.0.1", "terminal_i", "unityCalibDescription", "0", OperationType.GET);
        // The reply is dropped, and the poll only waits up to ten seconds for the first read to
        // finish.
        replies.poll(10, TimeUnit.SECONDS);

        ProfileKey description = ObjectDefinitions.getInstance().getObject("UNITY_CALIB_DESCRIPTION");
        // The field is bound to the terminal context and instance 0, the same object and instance
        // that the reads query.
        VlanPort field = BoundInstance.ofSlotDefault(ContextId.TERMINAL, description, AddressParser.parse("0"));
        final CountDownLatch finished = new CountDownLatch(1);
        EventScheduler scheduler = new EventScheduler(ConnectionManager.getInstance(), new Callback4() {
            public void execute() {
                finished.countDown();
            }
        });
        scheduler.schedule(field, "east link", new Callback2() {
            public void getItems2() {
                // A cancelled write queues cancelled, which the final poll would then return in
                // place of the written value.
                replies.add("cancelled");
            }
        });
        scheduler.runAll();

        // The latch opens only after the scheduler's completion callback has run, so the read-back
        // comes after the terminal's answer to the write.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        reader.sendGet("127.0.0.1", "terminal_i", "unityCalibDescription", "0", OperationType.GET);
        assertEquals("east link", replies.poll(10, TimeUnit.SECONDS));
    }
}
