/*
 * Callback that forwards each notification to the owning RouteSessionSet's notifyChanged.
 */
package unnamed;

final class OwnerChangeListener
    implements Callback2
{

    OwnerChangeListener(RouteSessionSet o)
    {
        owner = o;
    }

    public final void getItems2()
    {
        owner.notifyChanged();
    }

    private RouteSessionSet owner;
}
