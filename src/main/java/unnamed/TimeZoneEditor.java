/*
 * Settings editor that shows a "Timezone:" label to the left of a TimeZonePanel. bind stores the
 * source, attaches a SeedItemListener to the zone panel, and binds the source to the outer panel
 * through ComponentBinder with a TimestampUpdater; getComponent returns that outer panel.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class TimeZoneEditor implements SettingsSource2 {
	private final ComponentBinder binder = new ComponentBinder();
	private final ToggleablePanel panel = new ToggleablePanel();
	TimeZonePanel zoneCombo = new TimeZonePanel(MainFrame.getInstance());
	ArrayValue source;

	public TimeZoneEditor() {
		panel.setLayout(new BorderLayout());
		panel.add(new JLabel("Timezone:"), "West");
		panel.add(this.zoneCombo);
	}

	public final void bind(ArrayValue arrayValue) {
		this.source = arrayValue;
		this.zoneCombo.addZoneListener(new SeedItemListener(this));
		this.binder.create(arrayValue, this.panel, new TimestampUpdater(this));
	}

	public final JComponent getComponent() {
		return this.panel;
	}
}
