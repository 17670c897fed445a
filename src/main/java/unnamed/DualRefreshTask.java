/*
 * Callback2 whose getItems2 stops any edit in progress in two DataTablePanels, first the one
 * passed as first and then the one passed as second.
 */
package unnamed;

/**
 * Stops editing in both table panels of an AlarmIoPanel.
 */
final class DualRefreshTask
        implements Callback2 {
    private DataTablePanel firstPanel;
    private DataTablePanel secondPanel;

    DualRefreshTask(final AlarmIoPanel dialog,
                    final DataTablePanel first,
                    final DataTablePanel second) {
        this.firstPanel = first;
        this.secondPanel = second;
    }

    public final void getItems2() {
        firstPanel.stopEditing();
        secondPanel.stopEditing();
    }
}
