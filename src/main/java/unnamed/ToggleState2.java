/*
 * Mirrors a bound value into an observable holder while the reporting component is active, and
 * clears the holder when it is not. A listener added to the component triggers refresh, and the
 * constructor refreshes once so the holder starts in step. Reads and listener registration go to
 * the holder, and writes are refused.
 */
package unnamed;

public final class ToggleState2 implements ArrayValue {
   private ObservableHolder selection = new ObservableHolder();
   private final wmt.common.framework.ActivityReporter component;
   private final ValueSource5 binding;

   public ToggleState2(wmt.common.framework.ActivityReporter component, ValueSource5 binding) {
      this.component = component;
      this.binding = binding;
      component.addListener(new RefreshOnChange(this));
      this.refresh();
   }

   final void refresh() {
      // An inactive component empties the holder instead of keeping the last bound value.
      if(this.component.isActive6()) {
         this.selection.setValues(this.binding.getValue());
      } else {
         this.selection.clearValue();
      }

   }

   public final Object getValues() {
      return this.selection.getValues();
   }

   public final boolean isActive4() {
      return this.selection.isActive4();
   }

   /**
    * The value is read-only from outside; it only changes through refresh.
    */
   public final boolean setValues(Object value) {
      throw new UnsupportedOperationException();
   }

   /**
    * Reports not ready and an empty snapshot, whatever the holder contains.
    */
   public final boolean isReady() {
      return false;
   }

   public final ValidationErrors getSnapshot() {
      return ValidationErrors.EMPTY;
   }

   public final void onAdded(Callback2 listener) {
      this.selection.onAdded(listener);
   }

   public final void onRemoved(Callback2 listener) {
      this.selection.onRemoved(listener);
   }

   public final void onChanged(Callback2 listener) {
      this.selection.onAdded(listener);
   }

   public final boolean isActive() {
      return this.selection.isActive();
   }
}
