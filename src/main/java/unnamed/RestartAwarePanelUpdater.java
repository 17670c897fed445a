/*
 * A callback that brings a RestartAwarePanel and its item table model up to date with how ready
 * the panel's model is.
 */
package unnamed;

final class RestartAwarePanelUpdater
        implements Callback2 {

    private RestartAwarePanel panel;
    private ItemTableModel tableModel;

    RestartAwarePanelUpdater(RestartAwarePanel panel, ItemTableModel tableModel) {
        this.panel = panel;
        this.tableModel = tableModel;
    }

    /**
     * Hides the restart warning once the model is configured, then refreshes the buttons and the
     * table so they match that state.
     */
    public void getItems2() {
        boolean configured = panel.model.allReady();
        // The static helpers run after the warning's visibility is set, so they see that state,
        // and the table model refreshes last.
        panel.restartWarning.setVisible(!configured);

        RestartAwarePanel.updateButtons(panel);
        RestartAwarePanel.updateTableVisibility(panel);
        RestartAwarePanel.exportStatus(panel);

        tableModel.refresh();
    }
}
