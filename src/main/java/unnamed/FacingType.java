/*
 * Fixed set of two facing types, line facing with code 1 and radio facing with code 2, each with a
 * display label that toString returns. fromCode maps a code back to its constant and throws
 * IllegalArgumentException for any other code, for example 0 or 3.
 */
package unnamed;

public final class FacingType {
   public static final FacingType LINE_FACING;
   public static final FacingType RADIO_FACING;
   private String label;
   private int code;
   private static boolean assertionsDisabled;
   private static Class arrayClass;

   private FacingType(String label, int code) {
      // Negative codes are rejected only when assertions are enabled.
      if(!assertionsDisabled && code < 0) {
         throw new AssertionError();
      } else {
         this.label = label;
         this.code = code;
      }
   }

   public final int getCode() {
      return this.code;
   }

   public final String toString() {
      return this.label;
   }

   public static FacingType fromCode(int code) {
      switch(code) {
      case 1:
         return LINE_FACING;
      case 2:
         return RADIO_FACING;
      default:
         throw new IllegalArgumentException();
      }
   }

   static {
      Class var0 = arrayClass;
      if(arrayClass == null) {
         var0 = arrayClass = (new FacingType[0]).getClass().getComponentType();
      }

      assertionsDisabled = !var0.desiredAssertionStatus();
      LINE_FACING = new FacingType("Line Facing", 1);
      RADIO_FACING = new FacingType("Radio Facing", 2);
   }
}
