/*
 * Callback that, when invoked through getItems2, refreshes the SignalMonitorModel passed to its
 * constructor.
 */
package unnamed;

final class ActionRelay implements Callback2 {
   private SignalMonitorModel target;

   ActionRelay(SignalMonitorModel target) {
      this.target = target;
   }

   public final void getItems2() {
      this.target.refresh();
   }
}
