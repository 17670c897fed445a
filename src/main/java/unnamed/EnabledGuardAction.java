/*
 * Callback that runs another callback only while a given value reports active.
 */
package unnamed;

final class EnabledGuardAction implements Callback2 {
   private ArrayValue condition;
   private Callback2 action;

   EnabledGuardAction(final ValueGuardedBinder binder, final ArrayValue newValue, final Callback2 castValue) {
      this.condition = newValue;
      this.action = castValue;
   }

   /**
    * If the condition is inactive, the call is dropped, not deferred.
    */
   public final void getItems2() {
      if (condition.isActive4()) {
         action.getItems2();
      }
   }
}
