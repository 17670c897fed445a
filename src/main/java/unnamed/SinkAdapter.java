/*
 * A visitor that passes the model's current selection to each visited ValueListener; any other
 * object type fails the cast.
 */
package unnamed;

final class SinkAdapter implements ListenerVisitor {
    SinkAdapter(SelectableListModel selectablelistmodel) {
        source = selectablelistmodel;
    }

    public final void accept(Object obj) {
        ((ValueListener) obj).onValueChanged(source.getSelected());
    }

    private SelectableListModel source;
}
