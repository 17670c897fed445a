/*
 * Passes each handled DiagnosticTimer, together with the owning ItemList2, to
 * ItemList2.removedItemHandler. Both constructors only store the owner.
 */
package unnamed;

final class ForwardingEventHandler implements ResultHandler {

    private ItemList2 owner;

    private ForwardingEventHandler(ItemList2 target, byte unused) {
        this.owner = target;
    }

    public final void handle(DiagnosticTimer timer) {
        ItemList2.removedItemHandler(this.owner, timer);
    }

    ForwardingEventHandler(ItemList2 target) {
        this(target, (byte) 0);
    }
}
