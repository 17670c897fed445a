/*
 * Converts between a byte key and 64 port priorities packed at two bits each.
 */
package unnamed;

// Each byte packs four two-bit priorities, lowest bits first.
final class TwoBitCodec implements ObjectTransformer {
   public final Object apply(Object value) {
      byte[] bytes = ((ByteKey) value).getBytes();
      PortPriority[] priorities = new PortPriority[64];

      for (int i = 0; i < priorities.length; ++i) {
         // Entry i reads byte i / 4 at bit offset 2 * (i % 4); for example, i = 5 reads bits 2 and
         // 3 of byte 1. The & 3 mask drops sign-extended bits, and the key needs at least 16
         // bytes.
         priorities[i] = PortPriority.fromValue(bytes[i >> 2] >> ((i & 3) << 1) & 3);
      }

      return priorities;
   }

   public final Object transform(Object value) {
      PortPriority[] priorities;
      byte[] bytes = new byte[(priorities = (PortPriority[]) value).length / 4];

      for (int c = 0; c < priorities.length; ++c) {
         // The array length must be a multiple of four so that c >> 2 stays within the byte array.
         bytes[c >> 2] |=
            priorities[c].getCode() << ((c & 3) << 1);
      }

      return new ByteKey(bytes);
   }
}
