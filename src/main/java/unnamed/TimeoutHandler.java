/*
 * Callback that, when invoked, asks the alarms model to refresh its alarms.
 */
package unnamed;

final class TimeoutHandler implements Callback2 {
   private ActiveAlarmsModel target;

   TimeoutHandler(ActiveAlarmsModel c) {
      this.target = c;
   }

   final public void getItems2() {
      ActiveAlarmsModel.refreshAlarms(this.target);
   }
}
