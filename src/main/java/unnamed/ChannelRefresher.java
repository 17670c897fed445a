package unnamed;

import wmt.common.app.AppPreferences;

final class ChannelRefresher implements Callback2 {
   private PerformancePanel2 owner;
   private boolean enabled;

   ChannelRefresher(PerformancePanel2 owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   public final void getItems2() {
      // The mode is applied only when the stored preference differs from the panel's current
      // advanced state.
      if (AppPreferences.isOn(PerformancePanel2.advancedDiagnosticsKey) != this.owner.advancedEnabled) {
         PerformancePanel2.rebuild(this.owner, this.enabled);
      }
   }
}
