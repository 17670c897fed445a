/*
 * Reports the owner's current lineModel as its filter, reading it on each call, and always reports
 * itself active.
 */
package wmt.common.components;

import unnamed.TributaryGroup;

final class SensorItemAdapter implements ProtectionStatus {

   private TributaryTablePanel2 owner;

   SensorItemAdapter(TributaryTablePanel2 owner) {
      this.owner = owner;
   }

   public final TributaryGroup getFilter() {
      return this.owner.lineModel;
   }

   public final boolean isActive() {
      return true;
   }
}
