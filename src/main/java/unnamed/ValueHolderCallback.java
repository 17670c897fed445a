/*
 * Callback that refreshes the owning BoundValueHolder's valueHolder each time getItems2 is
 * invoked.
 */
package unnamed;

final class ValueHolderCallback implements Callback2
{
    private BoundValueHolder owner;

    ValueHolderCallback(final BoundValueHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void getItems2() {
        this.owner.valueHolder.refresh();
    }
}
