/*
 * Links a CircuitBundle to two SlotLayouts and registers itself in both on construction. It
 * answers questions from its position in each layout and from the ready state of each layout.
 */
package unnamed;

public final class ChannelPair {
    public ChannelPair(CircuitBundle bundle, SlotLayout first, SlotLayout second) {
        owner = bundle;
        primary = first;
        secondary = second;
        primary.add(this);
        secondary.add(this);
    }

    public final int getPrimaryCount() {
        return primary.positionOf(this);
    }

    public final int getSecondaryCount() {
        return secondary.positionOf(this);
    }

    public final boolean isPrimaryActive() {
        return primary.isReady();
    }

    public final boolean isSecondaryActive() {
        return secondary.isReady();
    }

    public final SlotLayout getOther(SlotLayout layout) {
        if (layout == primary) {
            return secondary;
        }
        assert layout == secondary;
        return primary;
    }

    /**
     * True when both layouts are ready or when neither is.
     */
    public final boolean isSynced() {
        return primary.isReady() == secondary.isReady();
    }

    /**
     * Compares the gap between this pair's two positions with another pair's gap; positions 2 and
     * 5 give 3 and positions 1 and 1 give 0, so the first pair compares 3 higher.
     */
    public final int compareLoad(ChannelPair pair) {
        return loadDifference() - pair.loadDifference();
    }

    private int loadDifference() {
        return Math.abs(primary.positionOf(this) - secondary.positionOf(this));
    }

    public final CircuitBundle getOwner() {
        return owner;
    }

    public final void releasePrimary() {
        primary.shift();
    }

    public final void releaseSecondary() {
        secondary.shift();
    }

    final CircuitBundle owner;
    private final SlotLayout primary;
    private final SlotLayout secondary;
}
