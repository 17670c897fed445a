package unnamed;

/**
 * Tells the group's listeners of a change in any value it tracks.
 */
final class StopRequestHandler implements Callback2 {
   private ComponentGroup owner;

   StopRequestHandler(ComponentGroup s) {
      this.owner = s;
   }

   final public void getItems2() {
      this.owner.tracker.reset();
   }
}
