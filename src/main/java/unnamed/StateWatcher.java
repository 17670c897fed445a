/*
 * Keeps a CompositeSource's active flag in step with its primary source. When the primary becomes
 * active, it fires onEmpty. When the primary becomes inactive, it hands onNonEmpty to the
 * secondary, detaches the secondary and calls update.
 */
package unnamed;

final class StateWatcher
    implements Callback2
{
  private CompositeSource owner;

  StateWatcher(CompositeSource owner)
  {
    this.owner = owner;
  }

  public final void getItems2()
  {
      // primary has become active
      if (! owner.active && owner.primary.isActive())
      {
          owner.active = true;

          owner.onEmpty.getItems2();
      }

      // primary has become inactive
      if (owner.active && ! owner.primary.isActive())
      {
          owner.active = false;

          if (owner.secondary != null)
          {
              owner.secondary.onChanged(owner.onNonEmpty);

              owner.setSecondary(null);
          }

          owner.update();
      }
  }
}
