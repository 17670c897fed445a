/*
 * Reads big-endian signed integers from a held byte array: each read copies a fixed-size slice at
 * the given offset and decodes it as two's complement through BigInteger.
 */
package wmt.common.components;

import java.math.BigInteger;

public final class ByteReader
{
    private byte[] data;

    public ByteReader(byte[] data)
    {
        super();

        this.data = data;
    }

    public final long readLong(int start)
    {
        return (new BigInteger(copyBytes(start, 8))).longValue();
    }

    public final int readInt(int start)
    {
        return (new BigInteger(copyBytes(start, 4))).intValue();
    }

    private byte[] copyBytes(int start, int length)
    {
        byte retval[] = new byte[length];

        // An offset too close to the end makes this copy throw instead of reading short.
        System.arraycopy(data, start, retval, 0, length);
        return retval;
    }
}
