/*
 * Registry of statistic types keyed by integer code. Each constructor call adds its instance to a
 * shared map, so fromCode finds HISTORY_RESET_DATE by 1 and CHANNEL_MBPS by 2, and returns null
 * for unknown codes. valueIterator walks the map's values in HashMap order, which is not
 * guaranteed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StatType {
   /**
    * This initializer runs before the static block, so the map exists when the constants register
    * themselves.
    */
   private static final Map byId = new HashMap();
   public static final StatType HISTORY_RESET_DATE;
   public static final StatType CHANNEL_MBPS;
   private final int code;
   private final String label;
   private static boolean assertionsDisabled;
   private static Class arrayClass;

   private StatType(int code, String label) {
      // With assertions enabled, labels longer than 20 characters and duplicate codes are rejected
      // before registration.
      if(!assertionsDisabled && label.length() > 20) {
         throw new AssertionError();
      } else if(!assertionsDisabled && byId.containsKey(new Integer(code))) {
         throw new AssertionError();
      } else {
         this.label = label;
         this.code = code;
         byId.put(new Integer(this.code), this);
      }
   }

   public final String getLabel() {
      return this.label;
   }

   public final int getCode() {
      return this.code;
   }

   public static StatType fromCode(int i) {
      Integer integer = new Integer(i);
      return byId.containsKey(integer)?(StatType)byId.get(integer):null;
   }

   public static Iterator valueIterator() {
      return byId.values().iterator();
   }

   static {
      Class var0 = arrayClass;
      if(arrayClass == null) {
         var0 = arrayClass = (new StatType[0]).getClass().getComponentType();
      }

      assertionsDisabled = !var0.desiredAssertionStatus();
      HISTORY_RESET_DATE = new StatType(1, "History reset date");
      CHANNEL_MBPS = new StatType(2, "Channel Mbps");
   }
}
