/*
 * On each call, builds an interval from the source's first held index and its size, and applies it
 * to the tree's root node.
 */
package unnamed;

/**
 * When the stats source changes, the Ethernet chart is shown over the source's current range.
 */
final class SelectionNotifier implements Callback2 {
    private final EthernetStatsTree tree;
    private final IndexedSource source;

    SelectionNotifier(EthernetStatsTree tree, IndexedSource source) {
        this.tree = tree;
        this.source = source;
    }

    public final void getItems2() {
        tree.getRootNode().applyRange(new IntInterval(source.firstHeldIndex(), source.size()));
    }
}
