/*
 * Adapts a BoundProperty to Callback2: each getItems2 call goes to the static
 * BoundProperty.notifyObservers with the owner.
 */
package unnamed;

/**
 * Callback that forwards to its owning {@link BoundProperty}.
 */
final class BoundPropertyNotifyCallback implements Callback2 {

    private BoundProperty owner;

    BoundPropertyNotifyCallback(BoundProperty owner) {
        this.owner = owner;
    }

    /**
     * Forwards through BoundProperty's accessor.
     */
    public final void getItems2() {
        BoundProperty.notifyObservers(this.owner);
    }
}
