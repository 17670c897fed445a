package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;

/**
 * The session protocol as the program's own TerminalConnection speaks it, against the terminal
 * stand-in of stubs/: a set read back, the refusals, a table walked to its end, and a change
 * notified to the session that asked for it.
 */
public class TerminalProtocolTest {

    private static final ProfileKey CONTACT_COUNT = new ProfileKey(102, "SYS_DETAILS_CONTACT_COUNT", (byte) 2, 4, true, ProtocolType.SNMP);
    private static final ProfileKey LICENCE_KEY = new ProfileKey(104, "LICENSE_CERTIFICATE", (byte) 4, 64, true, ProtocolType.SNMP);
    private static final ProfileKey PORT_SPEED = new ProfileKey(105, "PORT_SPEED", (byte) 2, 2, false, ProtocolType.SNMP);
    private static final ProfileKey NOT_ON_THE_TERMINAL = new ProfileKey(999, "NOT_ON_THE_TERMINAL", (byte) 20, 16, true, ProtocolType.SNMP);

    private static TerminalStandIn terminal;
    private static TerminalConnection connection;

    @BeforeClass
    public static void connect() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1",
                "--definitions", "src/test/resources/stubs/objects-test.xml");
        connection = new TerminalConnection(InetAddress.getByName("127.0.0.1"), terminal.getSessionPort());
        connection.connect();
    }

    @AfterClass
    public static void disconnect() throws Exception {
        connection.disconnect();
        terminal.stop();
    }

    private static IntegerValue integer(ProfileKey key, int instance) {
        return new IntegerValue(SlotContext.TERMINAL_ENABLED, key, new DottedNumber(instance));
    }

    private static SnmpStatus send(BaseObject object, OperationType type) {
        ConfigStatus status = new ConfigStatus();
        status.add(object);
        return connection.sendAndWait(status, RangeSpec.single(type), 10000).getState();
    }

    /** Sends the object in a session of its own; each reply comes as "instance=value status". */
    private static Packet open(BaseObject object, RangeSpec range, BlockingQueue replies) {
        ConfigStatus status = new ConfigStatus();
        status.add(object);
        return connection.send(event -> {
            for (ConfigStatus reply; (reply = event.nextTransaction()) != null; ) {
                BaseObject value = (BaseObject) reply.getValues()[0];
                replies.add(value.getInstance() + "=" + value + " " + reply.getState());
            }
        }, null, status, range);
    }

    @Test
    public void aSetValueIsReadBack() {
        IntegerValue count = integer(CONTACT_COUNT, 0);
        count.setValue(42);
        assertFalse(send(count, OperationType.SET).isError());

        IntegerValue read = integer(CONTACT_COUNT, 0);
        assertFalse(send(read, OperationType.GET).isError());
        assertEquals(42, read.getValue());
    }

    @Test
    public void unknownObjectsRowsAndLicenceKeysAreRefused() {
        assertEquals(32, send(new DisplayStringObject(SlotContext.TERMINAL_ENABLED, NOT_ON_THE_TERMINAL, 0), OperationType.GET).getStatus());
        assertEquals(33, send(integer(PORT_SPEED, 7), OperationType.GET).getStatus());

        OctetStringField key = new OctetStringField(SlotContext.TERMINAL_ENABLED, LICENCE_KEY, new DottedNumber());
        key.setData("a licence key".getBytes());
        assertEquals(10, send(key, OperationType.SET).getStatus());
        OctetStringField held = new OctetStringField(SlotContext.TERMINAL_ENABLED, LICENCE_KEY, new DottedNumber());
        assertFalse(send(held, OperationType.GET).isError());
        assertEquals(0, held.getData().length);
    }

    @Test
    public void aWalkGivesEachRowThenTheEnd() throws Exception {
        for (int row = 2; row <= 3; row++) {
            IntegerValue speed = integer(PORT_SPEED, row);
            speed.setValue(row * 10);
            assertFalse(send(speed, OperationType.SET).isError());
        }
        BlockingQueue replies = new LinkedBlockingQueue();
        open(integer(PORT_SPEED, 0), RangeSpec.descending(OperationType.GET_NEXT), replies);

        assertEquals("2=20 OK", replies.poll(10, TimeUnit.SECONDS));
        assertEquals("3=30 OK", replies.poll(10, TimeUnit.SECONDS));
        assertEquals("3=30 No Such Instance", replies.poll(10, TimeUnit.SECONDS));
        assertNull(replies.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void aNotifiedGetHearsEachLaterChangeUntilReleased() throws Exception {
        BlockingQueue replies = new LinkedBlockingQueue();
        Packet session = open(integer(CONTACT_COUNT, 0), RangeSpec.single(OperationType.GET_NOTIFY), replies);
        String first = (String) replies.poll(10, TimeUnit.SECONDS);

        IntegerValue count = integer(CONTACT_COUNT, 0);
        count.setValue(7);
        assertFalse(send(count, OperationType.SET).isError());
        assertEquals("0=7 OK", replies.poll(10, TimeUnit.SECONDS));

        TerminalConnection.release(session);
        count.setValue(8);
        assertFalse(send(count, OperationType.SET).isError());
        assertNull(first == null ? "no first reply" : replies.poll(1, TimeUnit.SECONDS));
        // the terminal's last answer has ended the session on this side too
        assertTrue(connection.isConnected());
    }
}
