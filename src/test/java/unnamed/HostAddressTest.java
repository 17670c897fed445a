/*
 * Checks the resolving constructor of Ipv4Address with one address literal and one name that
 * cannot resolve.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Job A2, the address typed on the connect page is resolved before the connect: an address stands,
 * a name that does not resolve is refused (the program then shows "cannot resolve").
 */
public class HostAddressTest {

    @Test
    public void aTypedAddressResolvesAndAnUnknownNameIsRefused() {
        // Resolving a literal address gives an address equal to one built without resolving.
        assertEquals(new Ipv4Address("127.0.0.1"), new Ipv4Address("127.0.0.1", true));
        try {
            // The .invalid top-level domain is reserved, so this lookup always fails without
            // depending on the network.
            new Ipv4Address("no.such.host.invalid", true);
            fail("an address that does not resolve");
        } catch (IllegalArgumentException expected) {
            assertEquals("Can not determine IP address for host no.such.host.invalid", expected.getMessage());
        }
    }
}
