package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The VLAN ID lists that the ethernet diagnostics filter reads: single IDs and ranges, strict or
 * lenient.
 */
public class VlanIdFieldTest {

    private static Integer[] ids(int... values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = Integer.valueOf(values[i]);
        }
        return result;
    }

    @Test
    public void idsAndRangesAreSortedWithoutDuplicates() {
        assertArrayEquals(ids(1, 2, 3, 5), VlanIdField.parseVlanIds(true, "5,1-3,2"));
        assertArrayEquals(ids(5, 6, 7), VlanIdField.parseVlanIds(true, "7-5"));
        assertArrayEquals(ids(1, 3), VlanIdField.parseVlanIds(true, "1 3"));
        assertArrayEquals(ids(4094, 4095), VlanIdField.parseVlanIds(true, "4094-"));
        assertArrayEquals(ids(0, 1, 2), VlanIdField.parseVlanIds(true, "-2"));
    }

    @Test
    public void strictRefusesWhatLenientSkips() {
        assertNull(VlanIdField.parseVlanIds(true, "1,,3"));
        assertNull(VlanIdField.parseVlanIds(true, "1,4096"));
        assertNull(VlanIdField.parseVlanIds(true, "1,"));
        assertArrayEquals(ids(1, 3), VlanIdField.parseVlanIds(false, "1,x,3,4096"));
        assertArrayEquals(ids(1), VlanIdField.parseVlanIds(false, "1,"));
    }
}
