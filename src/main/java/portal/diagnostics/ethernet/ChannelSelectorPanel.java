/*
 * Shows a single label whose text BridgeStatusFormatter derives from five SensorBundle values:
 * enabled, bridge id, state, time since topology change and topology changes. The label is tied to
 * the bundle's combined bindings through ComponentBinder2 against this panel.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import unnamed.ArrayValue;
import unnamed.ComponentBinder2;
import unnamed.CompositeSource4;
import unnamed.BoundValueLabel;
import unnamed.SensorBundle;
import unnamed.ToggleablePanel;

public final class ChannelSelectorPanel {

	ToggleablePanel panel = new ToggleablePanel();

	public ChannelSelectorPanel(SensorBundle model) {
		CompositeSource4 channels = new CompositeSource4(new ArrayValue[] { model.getEnabled(), model.getBridgeId(), model.getState(), model.getTimeSinceTopChange(), model.getTopChanges() }, new BridgeStatusFormatter(this));
		panel.setLayout(new BorderLayout());
		JComponent label = new BoundValueLabel(channels).getComponent();
		new ComponentBinder2(model.getAllBindings(), panel, label);
		panel.add(label, "Center");
	}

	public final JComponent getComponent() {
		return panel;
	}
}
