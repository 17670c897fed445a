/*
 * Reads a base-128 varint, most significant group first. Each byte adds its low 7 bits, and a set
 * high bit means another byte follows.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class VarIntReader extends VarIntInstance {
    final void readFrom(DataInputStream stream) throws IOException {
        // Starting at -1 sets the high bit, so at least one byte is read. Bytes 0x81 0x01 give
        // (1<<7)|1 = 129, and more than five bytes shift the top bits out of the int.
        byte byteVal = -1;
        int total = 0;
        while (true)  {
            if ((byteVal & 128) == 0) {
                break;
            }
            total <<= 7;
            byteVal = stream.readByte();
            total |= byteVal & 127;
        }
        this.value = total;
    }
}
