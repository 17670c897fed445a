/*
 * Reads a name of at most 30 bytes from the stream, stopping after the first zero byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class NameReader extends InstanceOid {

  final void readFrom(final DataInputStream ys) throws IOException {
    bytes = new byte[30]; 
    for (int k = 0; k < 30; k++) {
      bytes[k] = ys.readByte();
      // The terminating zero is stored and the remaining slots stay zero; a name with no zero
      // consumes exactly 30 bytes.
      if (bytes[k] == 0) {
        break;
      }
    }
  }
}
