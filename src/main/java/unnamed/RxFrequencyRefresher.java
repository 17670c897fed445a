/*
 * A state change listener that ignores the event and calls refreshRxFreq on its
 * LinkPluginConfigView each time.
 */
package unnamed;

/**
 * Refreshes the target view's receive frequency on any state change.
 */
final class RxFrequencyRefresher implements StateChangeListener {

   private LinkPluginConfigView target;

    RxFrequencyRefresher(LinkPluginConfigView target) {
         this.target = target;
   }

    public final void onStateChanged(FlaggedEvent event) {
        target.refreshRxFreq();
   }
}
