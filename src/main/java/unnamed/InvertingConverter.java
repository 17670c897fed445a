/*
 * Converts between numeric codes and Boolean values, with the inverted flag choosing the mapping
 * in both directions.
 */
package unnamed;

public final class InvertingConverter implements ObjectTransformer {
   private boolean inverted;

   public InvertingConverter() {
      // Defaults to the non-inverted mapping.
      this(false);
   }

   public InvertingConverter(boolean inverted) {
      this.inverted = inverted;
   }

   public final Object apply(Object obj) {
      if(this.inverted) {
         // The argument must be a Number, or the cast throws ClassCastException; only its int
         // value is decoded.
         return BooleanValues.box(BinaryCodec.decodeAvailable(((Number)obj).intValue()));
      } else {
         return BooleanValues.box(BinaryCodec.decodeTruth(((Number)obj).intValue()));
      }
   }

   /**
    * true always maps to 1. false maps to 0 when inverted and 2 otherwise. A non-Boolean argument
    * throws ClassCastException.
    */
   public final Object transform(Object obj) {
      return this.inverted?
         new BigNumber(((Boolean)obj).booleanValue() ? 1 : 0):
         new BigNumber(((Boolean)obj).booleanValue() ? 1 : 2);
   }
}
