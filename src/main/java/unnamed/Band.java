/*
 * A fixed set of Band constants built once. fromValue maps a terminal code back to one of them,
 * and compareTo orders them by code.
 */
package unnamed;

/**
 * A frequency band of an outdoor unit: the lower or upper half of a channel plan, or the standard
 * plan as a whole. A fixed set of instances, so == comparison is enough; they sort by code.
 */
public final class Band extends CodedEnum {
   public static final Band UNKNOWN = new Band("Unknown", 0);
   public static final Band LOWER = new Band("Lower", 1);
   public static final Band UPPER = new Band("Upper", 2);
   public static final Band STANDARD = new Band("Standard", 3);
   /** The band a unit has before the terminal has told its own. */
   public static final Band DEFAULT = STANDARD;
   /**
    * UNKNOWN is left out of this table, so fromValue(0) throws instead of returning UNKNOWN.
    */
   private static final Band[] KNOWN = {LOWER, UPPER, STANDARD};
   private final String label;
   private final int code;

   private Band(String label, int code) {
      super(label, code);
      this.label = label;
      this.code = code;
   }

   /** The band the terminal gives by its code; an unknown code throws IllegalArgumentException. */
   public static Band fromValue(int code) {
      for (int i = 0; i < KNOWN.length; i++) {
         if (KNOWN[i].code == code) {
            return KNOWN[i];
         }
      }
      throw new IllegalArgumentException("Unknown band " + code);
   }

   /** The band of a transmit-high flag: set is the upper band. */
   public static Band of(boolean high) {
      // Only LOWER or UPPER come back, never STANDARD or UNKNOWN.
      return high ? UPPER : LOWER;
   }

   public final String getLabel() {
      return label;
   }

   public final int compareTo(Object other) {
      // Codes run from 0 to 3, so the subtraction cannot overflow; UPPER against LOWER gives 2 - 1
      // = 1. Passing a non-Band throws ClassCastException.
      return code - ((Band) other).code;
   }

   public final String toString() {
      return label;
   }
}
