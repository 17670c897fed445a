/*
 * Stacks three rows for one port: the channel header built from the pipelines, a ClickablePanel
 * over the holder's channel model, and a channel status table with a header over the given
 * channels table. Only the status table row fills horizontally.
 */
package portal.diagnostics.ethernet;

import javax.swing.JComponent;

import unnamed.ClickablePanel;
import unnamed.Component2;
import unnamed.ColumnLayout;
import unnamed.DataTable;
import unnamed.GridBagHelper;
import unnamed.ToggleablePanel;

public final class EthernetPanel implements Component2 {

	private ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());

	public EthernetPanel(EthernetPipelines pipelines, ChannelModelHolder channelModel, DataTable channels) {
		panel.add(new ChannelHeaderPanel(pipelines).getComponent(), new GridBagHelper(0, 0).stretchX().stretchY().build());
		panel.add(new ClickablePanel(channelModel.getChannelModel()).getComponent(), new GridBagHelper(0, 1).build());
		panel.add(new ChannelStatusPanel(channels, true).getComponent(), new GridBagHelper(0, 2).fillHorizontal().stretchX().build());
	}

	public final JComponent getComponent() {
		return panel;
	}
}
