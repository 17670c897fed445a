/*
 * Callback whose getItems2 makes the owning OnOffModelAdapter's delegate fire a change
 * notification.
 */
package unnamed;

final class FlushAction implements Callback2 {

    private OnOffModelAdapter owner;

    FlushAction(OnOffModelAdapter owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.delegate.fireChanged();
    }

}
