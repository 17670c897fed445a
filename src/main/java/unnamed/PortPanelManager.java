/*
 * applyPlacement clears the grid's marks, marks the cells of the group's active channels by the
 * given placement, and then fires the shared ObservableHolder. The listener methods only delegate
 * to that holder, so listeners hear of each applied placement.
 */
package unnamed;

/**
 * Marks the cells of a front panel's grid that its placed ports take, so the grid paints them as
 * one shape, and tells its listeners when a new placement was applied.
 */
final class PortPanelManager implements ElementListener {
    private final CellGrid grid;
    private final ChannelGroup settings;
    /**
     * Holds the listeners; it fires once per applyPlacement, even when no cell was marked.
     */
    private final ObservableHolder state = new ObservableHolder();

    PortPanelManager(CellGrid grid, ChannelGroup settings) {
        this.grid = grid;
        this.settings = settings;
    }

    /**
     * Marks the cell of every placed active channel (and of the cell beside it, where the port's
     * editors go) and notifies the listeners.
     */
    public final void applyPlacement(PortPlacement placement) {
        // Clearing first means a channel that is no longer active or placed loses its marks.
        grid.clearVisited();
        final DualValue[] channels = settings.getActiveChannels();
        for (int i = 0; i < channels.length; i++) {
            final IntPair pos = placement.getPosition(channels[i]);
            // A null position means the channel is not placed. Positions past the grid's last
            // column or row are skipped, together with their adjacent cell.
            if (pos != null && pos.first < grid.getColumnCount() && pos.second < grid.getRowCount()) {
                grid.markVisited(pos.first, pos.second);
                final IntPair next = placement.getAdjacentPosition(channels[i]);
                // The adjacent cell is marked only when its column lies in the grid. A port in
                // column 0 whose outer side is column -1 marks only its own cell.
                if (next.first >= 0 && next.first < grid.getColumnCount()) {
                    grid.markVisited(next.first, next.second);
                }
            }
        }
        state.fireChanged();
    }

    public final void onAdded(Callback2 added) {
        state.onAdded(added);
    }

    public final void onRemoved(Callback2 removed) {
        state.onRemoved(removed);
    }

    public final void onChanged(Callback2 changed) {
        state.onChanged(changed);
    }

    public final boolean isActive() {
        return state.isActive();
    }
}
