package unnamed;

/**
 * Converts an EthernetSpeed into a BigNumber of its Mbps; transform always returns null.
 */
final class IntegerValueConverter2 implements ObjectTransformer {
   private IntegerValueConverter2(byte unused) {
   }

   public final Object transform(Object value) {
      return null;
   }

   public final Object apply(Object value) {
      EthernetSpeed speed = (EthernetSpeed)value;
      return new BigNumber(speed.getMbps());
   }

   IntegerValueConverter2() {
      this((byte)0);
   }
}
