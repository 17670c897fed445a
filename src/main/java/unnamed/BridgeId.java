/*
 * Wraps a byte array and renders it as an identifier string; two instances are equal when their
 * arrays hold the same bytes.
 */
package unnamed;

import java.util.Arrays;

public final class BridgeId
{
    private final byte[] bridgeId;

    public BridgeId(final byte[] bridgeId) {
        super();
        this.bridgeId = bridgeId;
    }

    public final String formatBridgeId() {
        // Only 8-byte arrays are formatted. Bytes 0 and 1 form an unsigned big-endian number in
        // decimal, and bytes 2 to 7 follow as two-digit hex pairs joined by colons. For example,
        // {0x80,0x00,0x00,0x1A,0x2B,0x3C,0x4D,0x5E} gives "32768-00:1A:2B:3C:4D:5E".
        if (this.bridgeId.length != 8) {
            return "Unknown Bridge ID!";
        }
        final Byte b = new Byte(this.bridgeId[0]);
        final Byte b2 = new Byte(this.bridgeId[1]);
        String string = new StringBuffer().append(String.valueOf(((b2 & 0xFF) + ((b & 0xFF) << 8)))).append("-").toString();
        for (int i = 0; i < 6; ++i) {
            String string2 = "";
            if (i != 5) {
                string2 = ":";
            }
            String s;
            if ((s = String.valueOf(Integer.toHexString((new Byte(this.bridgeId[i + 2]) & 0xFF)))).length() == 1) {
                s = new StringBuffer().append(String.valueOf(0)).append(s).toString();
            }
            string = new StringBuffer().append(string).append(s).append(string2).toString();
        }
        return string.toUpperCase();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        if (!Arrays.equals(this.bridgeId, ((BridgeId) o).bridgeId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances in the same bucket, as equals requires.
        return 0;
    }
}
