/*
 * Returns the reporter's items by casting it to AlarmLog and calling getItems2.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

final class AlarmLogValueAccessor extends ValueProducer {
   public final Object getValue(ActivityReporter reporter) {
      return ((AlarmLog)reporter).getItems2();
   }
}
