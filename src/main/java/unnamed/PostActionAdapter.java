/*
 * When its callback runs, applies a new RefreshTrigger to each of the owner's listeners.
 */
package unnamed;

final class PostActionAdapter implements Callback2
{
    private NullSource owner;

    PostActionAdapter( NullSource owner )
    {
        this.owner = owner;
    }

    public final void getItems2()
    {
        owner.listeners.forEach( new RefreshTrigger() );
    }
}
