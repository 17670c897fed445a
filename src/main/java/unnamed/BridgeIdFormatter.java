/*
 * ObjectTransformer whose apply turns a ByteKey's bytes into a BridgeId and returns that id's
 * formatted text.
 */
package unnamed;

/** Formats a byte key as a bridge id. */
final class BridgeIdFormatter implements ObjectTransformer
{
   BridgeIdFormatter()
   {
   }


   /**
    * The value must be a ByteKey.
    */
   public final Object apply(Object value)
   {
      // Any other type fails the cast with ClassCastException, and null fails on getBytes.
      BridgeId id = new BridgeId(((ByteKey)value).getBytes());

      return(id.formatBridgeId());
   }


   /**
    * Always returns null.
    */
   public final Object transform(Object object)
   {
      return null;
   }
}
