/*
 * Each firing re-reads getOutputState and sets the table panel component's visibility;
 * AlarmInputsVisibilityUpdater keeps the same rule for the input state.
 */
package unnamed;

/**
 * Callback for updating visibility state of an outputs panel based on
 * state of an observable output model, e.g. active and count>0.  Intent is
 * to show panel if outputs are present and hide otherwise.
 */
final class AlarmOutputsVisibilityUpdater implements Callback2 {
  /**
   * The panel argument is not kept; only the model and the table panel are used.
   */
  AlarmOutputsVisibilityUpdater(final AlarmIoPanel panel,
                     final AlarmIoModel model,
                     final DataTablePanel panel2) {
    state = model;
    thisPanel = panel2;
  }

  public final void getItems2() {
    // Both conditions must hold, so an active model with zero outputs still hides the panel.
    final boolean active = state.getOutputState().isActive4() &&
      state.getOutputState().getRowCount() > 0;
    // setVisible runs on every firing, even when visibility is unchanged.
    thisPanel.getComponent().setVisible(active);
  }

  private AlarmIoModel state;
  private DataTablePanel thisPanel;
}
