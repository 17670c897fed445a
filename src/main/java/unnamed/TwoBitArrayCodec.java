/*
 * Converts between a number packing eight 2-bit fields and an array of eight port priorities, with
 * field i taking bits 2i and 2i+1.
 */
package unnamed;

public final class TwoBitArrayCodec implements ObjectTransformer {
   final public Object apply(Object p) {
      int h = ((BigNumber)p).intValue();
      PortPriority[] n = new PortPriority[8];

      for(int r = 0; r < n.length; ++r) {
         // For example, 0x1B gives codes 3, 2, 1 and 0 for the first four entries, then zeros.
         n[r] = PortPriority.fromValue(h >> (r << 1) & 3);
      }

      return n;
   }

   final public Object transform(Object e) {
      PortPriority[] q = (PortPriority[])e;
      int n = 0;

      for(int u = 0; u < q.length; ++u) {
         n |= q[u].getCode() << (u << 1);
      }

      return new BigNumber(n);
   }
}
