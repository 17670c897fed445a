package unnamed;

/**
 * Stops editing in both table panels of an AlarmIoPanel.
 */
final class DualRefreshTask
        implements Callback2 {
    private TablePanel2 firstPanel;
    private TablePanel2 secondPanel;

    /**
     * The dialog argument is accepted but not kept.
     */
    DualRefreshTask(final AlarmIoPanel dialog,
                    final TablePanel2 first,
                    final TablePanel2 second) {
        this.firstPanel = first;
        this.secondPanel = second;
    }

    /**
     * Commits any cell edit in progress in both panels, first then second.
     */
    public final void getItems2() {
        firstPanel.stopEditing();
        secondPanel.stopEditing();
    }
}
