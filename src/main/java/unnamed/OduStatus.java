/*
 * Fixed set of outdoor-unit states, each with a short name, a longer description, an icon, a code
 * and a separate priority used for ordering. fromOrdinal looks a state up by its code through the
 * inherited fromCode, and isBefore compares priorities.
 */
package unnamed;

public final class OduStatus extends CodedEnum implements LabeledItem {
   final private String description;
   final private int priority;
   private static Class statusClass;
   public static final OduStatus ODU_MISSING;
   public static final OduStatus CHECKING_ODU;
   public static final OduStatus OK;
   public static final OduStatus WAITING_FOR_ODU;
   public static final OduStatus LOADING_ODU;

   private OduStatus(String s, String e, ImageLoader i, int w, int n) {
      super(s, w, i.loadIcon());
      this.priority = n;
      Preconditions.check(e);
      this.description = e;
   }

   public final String getText() {
      return this.description;
   }

   public static OduStatus fromOrdinal(int n) {
      if (statusClass == null) {
         // Gets the element type from an array class and caches it in the static field on first
         // use.
         statusClass = new OduStatus[0].getClass().getComponentType();
      }
      return (OduStatus)fromCode(statusClass, n);
   }

   final public boolean isBefore(OduStatus b) {
      // A lower priority value comes first, so OK (0) is before CHECKING_ODU (1), which is before
      // ODU_MISSING (4).
      return this.priority < b.priority;
   }

   static {
      ODU_MISSING = new OduStatus("ODU Missing", "No Outdoor Unit (ODU) detected", Icons.probOduMissingIcon, 0, 4);
      CHECKING_ODU = new OduStatus("Checking ODU ...", "Checking the Outdoor Unit (ODU)", Icons.probOduCheckingIcon, 1, 1);
      OK = new OduStatus("OK", "Plug-in and Outdoor Unit (ODU) ready", Icons.tick32Icon, 2, 0);
      WAITING_FOR_ODU = new OduStatus("Waiting for ODU ...", "Waiting for the Outdoor Unit (ODU)", Icons.probOduCheckingIcon, 3, 2);
      LOADING_ODU = new OduStatus("Loading ODU ...", "Loading software to the Outdoor Unit (ODU)", Icons.probOduCheckingIcon, 4, 3);
   }
}
