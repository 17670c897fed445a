/*
 * A Callback2 adapter bound to one panel. On getItems2 it ends editing first and only then
 * refreshes the panel from its model.
 */
package unnamed;

/**
 * Stops editing on the table panel and refreshes it from its model when the callback fires.
 */
final class TablePanelRefreshCallback implements Callback2 {

  TablePanelRefreshCallback(TablePanel panel) {
    this.tablePanel = panel;
  }

  public final void getItems2() {
    tablePanel.stopEditing();
    tablePanel.refreshState();
  }

  private TablePanel tablePanel;

}
