package unnamed;

/**
 * Stops editing on the table panel and refreshes it from its model when the callback fires.
 */
final class ActionForwarder12 implements Callback2 {

  ActionForwarder12(TablePanel panel) {
    this.tablePanel = panel;
  }

  public final void getItems2() {
    tablePanel.stopEditing();
    tablePanel.refreshState();
  }

  private TablePanel tablePanel;

}
