/*
 * Wraps one fixed value as an ArrayValue that cannot be changed: setValues refuses every update,
 * there are no validation errors and no label, and isActive reflects only whether any callbacks
 * are registered in the prioritized map. Shared instances cover true, false, zero, one and an
 * empty table.
 */
package unnamed;

public final class ConstantValue implements ArrayValue, PropertyNotifier {
   private final Object value;
   private final PrioritizedMultiMap listeners = new PrioritizedMultiMap();
   public static final ArrayValue TRUE = new ConstantValue(Boolean.TRUE);
   public static final ArrayValue FALSE = new ConstantValue(Boolean.FALSE);
   public static final ArrayValue ZERO = new ConstantValue(BigNumber.ZERO);
   public static final ArrayValue ONE = new ConstantValue(BigNumber.ONE);

   public ConstantValue(Object value) {
      this.value = value;
   }

   /**
    * The int form is stored as a BigNumber, so ConstantValue(1) holds a BigNumber rather than an
    * Integer.
    */
   public ConstantValue(int value) {
      this.value = new BigNumber(value);
   }

   public final Object getValues() {
      return this.value;
   }

   public final boolean isActive4() {
      return true;
   }

   /**
    * Always returns false and leaves value untouched, since the held value is fixed for the
    * object's life.
    */
   public final boolean setValues(Object newValue) {
      return false;
   }

   /**
    * Registers the callback at priority 0 and runs it once at once, so a new listener sees the
    * constant without waiting for a change that never comes.
    */
   public final void onAdded(Callback2 callback) {
      this.listeners.add(0, callback);
      callback.getItems2();
   }

   public final void onRemoved(Callback2 callback) {
      this.listeners.add(0, callback);
      callback.getItems2();
   }

   public final void onChanged(Callback2 callback) {
      // Drops the callback from the map; once none remain, isActive returns false.
      this.listeners.remove2(callback);
   }

   public final boolean isActive() {
      return this.listeners.size() != 0;
   }

   public final boolean isReady() {
      return false;
   }

   public final ValidationErrors getSnapshot() {
      return ValidationErrors.EMPTY;
   }

   public final String getLabel() {
      return null;
   }

   public final Object[] getChildren() {
      // Returns a fresh empty array on each call.
      return new ElementListener[0];
   }

   /**
    * A table with no rows.
    */
   public static final DataTable EMPTY = new EmptyListModel(new Measurement() {
      public Object getValue() {
         return null;
      }

      public int getCount() {
         return 0;
      }
   });
}
