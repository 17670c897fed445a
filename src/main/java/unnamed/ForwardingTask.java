/*
 * When getItems2 runs, calls RowRendererFactory.updateIcon with the owner, node and observable
 * holder captured at construction.
 */
package unnamed;

final class ForwardingTask implements Callback2 {

    private ArrayValue node;
    private ObservableHolder callback;
    private RowRendererFactory owner;

    ForwardingTask(final RowRendererFactory owner,
                   final ArrayValue node, final ObservableHolder callback) {
        this.owner = owner;
        this.node = node;
        this.callback = callback;
    }

    public final void getItems2() {
        RowRendererFactory.updateIcon(owner, node, callback);
    }

}
