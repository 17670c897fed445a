/*
 * Builds a panel that lists terminal plug-in types in a table with two columns, the description
 * and whether the software is loaded, sorted by description. The rows come from the shared cache,
 * which keys them by the terminal context and those two profile keys.
 */
package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.ContextId;

public final class PluginTypePanel implements Panel {

  private final JPanel panel = new ToggleablePanel(new ColumnLayout());
  private final DataTablePanel table;

  public PluginTypePanel(final ComponentCache cacheManager) {
    SharedPropertyStore pluginTable = cacheManager.getOrCreateTableFor(TableRadioObjectKey.forProfileKeys(ContextId.TERMINAL, new ProfileKey[]{MibObjectRegistry.swHwSupportDescription, MibObjectRegistry.swHwSupportPresent}));
    SortedTableModel sortedProxy = new SortedTableModel(pluginTable, MibObjectRegistry.swHwSupportDescription, new CaseInsensitiveComparator());

    this.table = new DataTablePanel(null, sortedProxy, true, -1, true, true);
    this.table.addColumn(new FontAwareTableColumn("Plug-in Type", MibObjectRegistry.swHwSupportDescription, false));
    this.table.addColumn(new BooleanColumn(Messages.getText("SOFTWARE_LOADED"), MibObjectRegistry.swHwSupportPresent, false));
    // The table component fills the panel's single grid cell.
    this.panel.add(this.table.getComponent(), new GridBagHelper(0, 0).expand().build());
  }

  public final JPanel getPanel() {
    return this.panel;
  }
}
