/*
 * A callback that, each time it runs, reads the radio state's current value and passes it straight
 * back into setRadioValue on that same state.
 */
package unnamed;

final class RadioValueReapplyCallback implements Callback2 {
   private RadioState target;

   /**
    * The selection argument is not stored.
    */
   RadioValueReapplyCallback(LayerStore selection, RadioState target) {
      this.target = target;
   }

   /**
    * Re-applies the current value to the radio state.
    */
   public final void getItems2() {
      this.target.setRadioValue(this.target.getValue());
   }
}
