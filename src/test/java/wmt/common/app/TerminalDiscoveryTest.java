package wmt.common.app;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.Ipv4Address;
import wmt.common.framework.ObjectDefinitions;

/**
 * Job A3, the discovery list of the connect page, against the terminal stand-in: the terminal
 * answers the beacons with its name, and its address serves its version.
 */
public class TerminalDiscoveryTest {

    private static final class Found implements CallbackListener {
        final List entries = new ArrayList();

        public synchronized void onPortSelected(PortEntry entry) {
            entries.add(entry);
            notifyAll();
        }

        public void onClosed() {
        }

        synchronized boolean await(String description) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                for (int i = 0; i < entries.size(); i++) {
                    PortEntry entry = (PortEntry) entries.get(i);
                    if (entry.getName().equals("127.0.0.1") && entry.getDescription().equals(description)) {
                        return true;
                    }
                }
                wait(200);
            }
            return false;
        }
    }

    @Test
    public void theTerminalAtTheSettingsAddressIsListed() throws Exception {
        System.setProperty("wmt.beacon.broadcast", "127.0.0.1");
        TerminalStandIn terminal;
        try {
            // Port 0 lets the system pick free HTTP and session ports, but the discovery port is
            // fixed and may already be bound.
            terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1",
                    "--discoveryport", "26005", "--name", "Stand-in terminal");
        } catch (BindException e) {
            // A taken discovery port skips the test instead of failing it.
            Assume.assumeNoException("the discovery port is taken on this machine", e);
            return;
        }
        ObjectDefinitions.getInstance().setPort(terminal.getHttpPort());
        TerminalDiscovery discovery = new TerminalDiscovery(new Ipv4Address("127.0.0.1"));
        Found found = new Found();
        discovery.addHandler(found);
        try {
            discovery.start();
            assertTrue("the answer to the beacon", found.await("Stand-in terminal"));
            assertTrue("the address that serves its version", found.await(""));
        } finally {
            discovery.stop();
            terminal.stop();
        }
    }
}
