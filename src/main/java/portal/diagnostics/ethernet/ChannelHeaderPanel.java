/*
 * Builds a one-row header strip from three pipelines of an EthernetPipelines. The AP pipeline is
 * shown as a small bold badge at the left, the status pipeline as a plain label in the middle, and
 * the snapshot pipeline with the Ethernet rate unit at the right. getComponent returns the
 * ColumnLayout panel that holds all three.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;

import unnamed.ColumnLayout;
import unnamed.Component2;
import unnamed.EthernetRate;
import unnamed.GridBagHelper;
import unnamed.LabelledComponent;
import unnamed.RoundedBorder;
import unnamed.ToggleablePanel;

public final class ChannelHeaderPanel implements Component2 {

	private ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
	private static final Insets INSETS = new Insets(2, 2, 2, 2);
	private static final Color BADGE_COLOR = Color.CYAN.darker();
	private static final Color TEXT_COLOR = Color.WHITE;

	public ChannelHeaderPanel(EthernetPipelines pipelines) {
		LabelledComponent labeller = new LabelledComponent(pipelines.getApPipeline());
		labeller.setTextFont(new Font("Dialog", Font.BOLD, 9));
		labeller.setTextColor(TEXT_COLOR);
		// The border below uses the same colour as the background, so the badge reads as one
		// rounded shape.
		labeller.setBackgroundColor(BADGE_COLOR);
		RoundedBorder labelBorder = new RoundedBorder(1, BADGE_COLOR);
		labeller.getComponent().setBorder(labelBorder);
		panel.add(labeller.getComponent(), new GridBagHelper(0, 0).insets(INSETS).build());
		// Only this middle cell calls stretchX, so spare width goes to the status label while the
		// badge and snapshot cells keep their own size.
		panel.add(new LabelledComponent(pipelines.getStatusPipeline()).getComponent(), new GridBagHelper(1, 0).insets(INSETS).stretchX().build());
		panel.add(new LabelledComponent(pipelines.getSnapshotPipeline(), EthernetRate.ETHERNET_MBPS ).getComponent(), new GridBagHelper(2, 0).insets(INSETS).build());
	}

	public final JComponent getComponent() {
		return panel;
	}
}
