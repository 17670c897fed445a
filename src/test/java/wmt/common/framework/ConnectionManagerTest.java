package wmt.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.ConnectionStatus;
import unnamed.Ipv4Address;
import unnamed.TerminalConnection;

/**
 * Connecting to a terminal by its address (job A2): the session opens and logs on to the terminal
 * stand-in of stubs/; an address with no terminal fails the connect.
 */
public class ConnectionManagerTest {

    private TerminalStandIn terminal;

    @After
    public void disconnect() throws IOException {
        ConnectionManager.getInstance().disconnectAll();
        // Only the first test starts a terminal, so this stays null after the second.
        if (terminal != null) {
            terminal.stop();
        }
    }

    @Test
    public void connectLogsOnToTheTerminalAtTheAddress() throws Exception {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1");
        // Set before connect; the second test sets the same property to a port with no listener
        // and the connect fails, so the session port is taken from here.
        System.setProperty("terminal.port", String.valueOf(terminal.getSessionPort()));
        ConnectionManager manager = ConnectionManager.getInstance();
        Ipv4Address address = new Ipv4Address("127.0.0.1");
        manager.setConnection(address);
        ObjectDefinitions.getInstance().setDefinition(address);

        TerminalConnection connection = manager.connect(null);

        assertEquals(ConnectionStatus.CONNECTED, connection.getState());
        assertTrue(manager.isConnected());
        // The manager keeps the connection under the address it was given in setConnection.
        assertSame(connection, manager.getConnectionFor(address));
    }

    @Test
    public void noTerminalAtTheAddressFailsTheConnect() throws Exception {
        // Binding port 0 and closing the socket leaves a port with no listener, so the session
        // cannot open.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("terminal.port", String.valueOf(closed.getLocalPort()));
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setConnection(new Ipv4Address("127.0.0.1"));
        try {
            manager.connect(null);
            fail("connected with no terminal");
        } catch (ConnectionException expected) {
            // The failed connect leaves nothing open in the manager.
            assertFalse(manager.isOpen());
        }
    }
}
