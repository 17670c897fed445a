/*
 * Callback that, on each invocation, has its composite item rebuild its sorted contents.
 */
package unnamed;

final class DelegatingTrigger implements Callback2
{
    private CompositeItem target;

    DelegatingTrigger(CompositeItem target)
    {
        this.target = target;
    }

    public final void getItems2()
    {
        this.target.rebuildSorted();
    }
}
