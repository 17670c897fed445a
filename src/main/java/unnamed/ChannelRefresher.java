/*
 * Callback that rebuilds the performance panel with its stored flag, but only when the advanced
 * diagnostics preference and the panel's advancedEnabled field disagree.
 */
package unnamed;

import wmt.common.app.AppPreferences;

final class ChannelRefresher implements Callback2 {
   private PerformanceSectionsPanel owner;
   /**
    * Handed to rebuild as given; only the panel's field is compared with the preference.
    */
   private boolean enabled;

   ChannelRefresher(PerformanceSectionsPanel owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   public final void getItems2() {
      // The mode is applied only when the stored preference differs from the panel's current
      // advanced state.
      if (AppPreferences.isOn(PerformanceSectionsPanel.advancedDiagnosticsKey) != this.owner.advancedEnabled) {
         PerformanceSectionsPanel.rebuild(this.owner, this.enabled);
      }
   }
}
