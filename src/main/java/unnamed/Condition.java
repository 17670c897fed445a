/*
 * Declares a boolean activity check, with a shared always-true default instance.
 */
package unnamed;

public interface Condition {
   Condition DEFAULT = new AlwaysTrueCondition();

   boolean isActive();

   boolean initialized = initialize();

   static boolean initialize() {
      new FalseCondition();
      return true;
   }
}
