package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A field whose value is four bytes read from a stream.
 */
public final class FourByteField extends InstanceIpV4
{
    /**
     * Always reads exactly 4 bytes; a short stream ends with an EOFException partway through and
     * leaves address partly filled.
     */
    final void readFrom(DataInputStream stream) throws IOException
    {
        address = new byte[4];
        for (int i = 0; i < 4; i++ )
        {
            address[i] = stream.readByte();
        }
    }
}
