package unnamed;

final class GuardedRunner
implements Callback2
{
  private ListenerBinding owner;

  GuardedRunner(final ListenerBinding owner)
  {
    this.owner = owner;
  }

  /**
   * Runs the listener inside an update batch once all of the
   * sources are satisfied.
   */
  public final void getItems2()
  {
    // The batch is always closed in finally, even when the check or the listener throws.
    UpdateBatcher.beginBatch();
    try
    {
      // The listener runs only when every source is satisfied; otherwise the batch opens and
      // closes with no effect.
      if (SourceFactory.allSatisfied(owner.owner.bindingsByRaw.values()))
        owner.listener.getItems2();
    }
    finally
    {
      UpdateBatcher.endBatch();
    }
  }
}
