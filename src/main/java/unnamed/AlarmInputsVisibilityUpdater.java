/*
 * Callback2 that, each time it fires, re-reads the AlarmIoModel's input state and shows or hides
 * the table panel's component; AlarmOutputsVisibilityUpdater applies the same rule to the output
 * state.
 */
package unnamed;

final class AlarmInputsVisibilityUpdater implements Callback2 {
    private AlarmIoModel source;
    private DataTablePanel panel;

    AlarmInputsVisibilityUpdater(AlarmIoPanel alarmIoPanel, AlarmIoModel model, DataTablePanel tablePanel) {
        this.source = model;
        this.panel = tablePanel;
    }

    /**
     * The panel is shown only when the input state is active and has at least one entry; a count
     * of zero or less hides it.
     */
    public final void getItems2() {
        boolean visible = true;
        if (!this.source.getInputState().isActive4() || this.source.getInputState().getRowCount() <= 0)
            visible = false;
        this.panel.getComponent().setVisible(visible);
    }
}
