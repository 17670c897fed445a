/*
 * apply casts its argument to EthernetSpeed and wraps getMbps() in a new BigNumber. Any other type
 * throws ClassCastException, and null throws NullPointerException.
 */
package unnamed;

/**
 * Converts an EthernetSpeed into a BigNumber of its Mbps; transform always returns null.
 */
final class EthernetSpeedMbpsConverter implements ObjectTransformer {
   private EthernetSpeedMbpsConverter(byte unused) {
   }

   public final Object transform(Object value) {
      return null;
   }

   public final Object apply(Object value) {
      EthernetSpeed speed = (EthernetSpeed)value;
      return new BigNumber(speed.getMbps());
   }

   /**
    * Delegates to the private constructor, which ignores its byte.
    */
   EthernetSpeedMbpsConverter() {
      this((byte)0);
   }
}
