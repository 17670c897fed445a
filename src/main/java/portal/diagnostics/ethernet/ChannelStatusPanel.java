/*
 * Wraps a DataTable in a two-column table: the virtual channel label, and its status drawn as icon
 * plus text through ChannelState.VIRTUAL_CHANNEL. The showHeader flag feeds two of the
 * DataTablePanel constructor's arguments.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;

import unnamed.DataTable;
import unnamed.FontAwareTableColumn;
import unnamed.IconTextRenderer;
import unnamed.Messages;
import unnamed.DataTablePanel;

public final class ChannelStatusPanel {

	private DataTablePanel tablePanel;

	public ChannelStatusPanel(DataTable rows, boolean showHeader) {
		tablePanel = new DataTablePanel(null, rows, showHeader, -1, showHeader, false);
		tablePanel.addColumn(new FontAwareTableColumn(Messages.getText("ETH_VIRTUAL_CHANNEL"), SnapshotRequestFactory.vcLabelAdapter, false, 4));
		tablePanel.addColumn(new IconTextRenderer(Messages.getText("COMMON_STATUS"), SnapshotRequestFactory.labelAdapter, ChannelState.VIRTUAL_CHANNEL));
	}

	public final JComponent getComponent() {
		return tablePanel.getComponent();
	}

}
