package unnamed;

/**
 * Callback that makes its ChannelCapacityController notify with a false flag each time it runs.
 */
final class RefreshRunnable implements Callback2 {
   private ChannelCapacityController owner;

   RefreshRunnable(ChannelCapacityController owner) {
      this.owner = owner;
   }

   public final void getItems2() {
      this.owner.notifyWith(false);
   }
}
