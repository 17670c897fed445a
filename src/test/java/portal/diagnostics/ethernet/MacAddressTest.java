/*
 * Checks MacAddress on typed text: colons, hyphens and spaces all act as separators and the result
 * is upper-case hex pairs joined by hyphens, while non-hex digits, a seventh pair and null are
 * refused.
 */
package portal.diagnostics.ethernet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The MAC address filter of the ethernet diagnostics MAC address table.
 */
public class MacAddressTest {

    @Test
    public void typedAddressIsNormalisedWhateverItsSeparators() {
        MacAddress address = new MacAddress("00:1a-2B 3c:4d:5e");
        assertTrue(address.isValid());
        assertEquals("00-1A-2B-3C-4D-5E", address.getAddress());
        // Short input is still paired from the left, so abc becomes AB-C.
        assertEquals("AB-C", new MacAddress("abc").getAddress());
    }

    @Test
    public void nonHexTooLongOrMissingAddressIsRejected() {
        assertFalse(new MacAddress("00:1a:2b:3c:4d:zz").isValid());
        assertNull(new MacAddress("00:1a:2b:3c:4d:5e:6f").getAddress());
        assertFalse(new MacAddress(null).isValid());
    }
}
