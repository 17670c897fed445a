/*
 * Converts a byte key into an Object array of priority-mode constants, one for each byte, read in
 * order up to the first zero byte or the end of the bytes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ByteArrayConverter implements Formatter3 {
  ByteArrayConverter(ComponentCache context) {
  }

  /** {@inheritDoc} */
  public final Object apply(Object object) throws UnknownEncodingException {
    ByteKey byteArray = (ByteKey)object;
    List priorities = new ArrayList();
    byte[] bytes = byteArray.getBytes();
    for (int i = 0; i < bytes.length; ++i) {
      byte pri = bytes[i];
      if (pri == 0) {
        // end-of-list marker
        break;
      }
      else {
        priorities.add(PriorityMode.PRIORITY_MODE.getConstant(pri));
      }
    }
    return priorities.toArray();
  }
}
