package unnamed;

/**
 * Forwards the callback to the owner's stop action.
 */
final class StopRequestHandler implements Callback2 {
   private ServiceOwner owner;

   StopRequestHandler(ServiceOwner s) {
      this.owner = s;
   }

   final public void getItems2() {
      this.owner.stopAction.getItems2();
   }
}
