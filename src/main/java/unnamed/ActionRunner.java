/*
 * Forwards each Callback2 invocation to RateAllocator.updateAllocation for the owner of the
 * wrapped FilteredSource.
 */
package unnamed;

final class ActionRunner implements Callback2 {
  private final FilteredSource owner;

  ActionRunner(FilteredSource owner) {
    this.owner = owner;
  }

  public void getItems2() {
    RateAllocator.updateAllocation(owner.owner);
  }
}
