/*
 * Forwards every state-change event to the link config panel so it refreshes its mute visibility.
 */
package unnamed;

final class RefreshOnEventListener implements StateChangeListener {
   private LinkConfigPanel owner;

   RefreshOnEventListener(LinkConfigPanel owner) {
      this.owner = owner;
   }

   public final void onStateChanged(FlaggedEvent event) {
      this.owner.refreshMuteVisibility();
   }
}
