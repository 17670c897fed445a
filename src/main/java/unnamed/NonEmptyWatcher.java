/*
 * Implements Callback2 by turning each getItems2 call into one update call on the CompositeSource
 * given at construction.
 */
package unnamed;

/**
 * Watches the secondary source of a composite and passes each of its changes on to the
 * composite's listeners.
 */
final class NonEmptyWatcher
    implements Callback2
{
  private CompositeSource owner;

  NonEmptyWatcher(CompositeSource owner)
  {
    this.owner = owner;
  }

  public final void getItems2()
  {
      owner.update();
  }
}
