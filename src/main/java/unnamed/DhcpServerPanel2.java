/*
 * Swing panel that shows a DHCP server's enable state, its first and last addresses and a status
 * line with an icon, all read from a DhcpServerPanel model. The model must be attached with
 * setModel before refresh runs, because refresh reads it without a null check. A change notice
 * from the attached model triggers refresh, which pushes every model value back into the widgets.
 * User edits leave through the three listeners built in the constructor, each given this panel.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import wmt.common.framework.ListenerRegistry;

public final class DhcpServerPanel2 extends ToggleablePanel {
	JCheckBox dhcpCheckBox = new JCheckBox("Enable DHCP Server");
	private ToggleablePanel rangePanel = new ToggleablePanel(new ColumnLayout());
	EventPanel firstField = new EventPanel(PanelHost.DEFAULT_MODE);
	EventPanel lastField = new EventPanel(PanelHost.DEFAULT_MODE);
	private JLabel statusLabel = new JLabel();
	DhcpServerPanel model;

	public DhcpServerPanel2(MnemonicAllocator allocator) {
		// The panel starts disabled; refresh later enables only the range block and status label,
		// according to the model.
		super(new ColumnLayout());
		dhcpCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		allocator.assignCheckBoxMnemonic(dhcpCheckBox, 'P', true);
		dhcpCheckBox.addActionListener(new DhcpEnabledCheckBoxListener(this));
		JLabel firstLabel;
		(firstLabel = new JLabel("First:")).setLabelFor(firstField);
		allocator.assignLabelMnemonic(firstLabel, -1);
		JLabel lastLabel;
		(lastLabel = new JLabel("Last:")).setLabelFor(lastField);
		allocator.assignLabelMnemonic(lastLabel, -1);
		firstField.addChangeListener(new ValueUpdateListener(this));
		lastField.addChangeListener(new DhcpLastAddressListener(this));
		// Inside rangePanel the heading takes cell (0,0), the labels cells (1,0) and (1,1), and
		// the fields cells (2,0) and (2,1), so each label lines up with its field.
		rangePanel.add(new JLabel("IP address range"), new GridBagHelper(0, 0).setInsets(new Insets(0, 0, 0, 0)).build());
		rangePanel.add(firstLabel, new GridBagHelper(1, 0).setInsets(new Insets(0, 6, 0, 0)).build());
		rangePanel.add(firstField, new GridBagHelper(2, 0).setInsets(new Insets(0, 6, 0, 0)).build());
		rangePanel.add(lastLabel, new GridBagHelper(1, 1).setInsets(new Insets(6, 6, 0, 0)).build());
		rangePanel.add(lastField, new GridBagHelper(2, 1).setInsets(new Insets(6, 6, 0, 0)).build());
		add(dhcpCheckBox, new GridBagHelper(0, 0).setInsets(new Insets(0, 0, 0, 0)).build());
		add(rangePanel, new GridBagHelper(0, 1).setInsets(new Insets(6, 60, 0, 0)).build());
		add(statusLabel, new GridBagHelper(1, 1).setInsets(new Insets(6, 30, 0, 0)).build());
		// The expanding spacer in the last cell takes up spare room, which keeps the other widgets
		// packed together.
		add(new SpacerPanel(), new GridBagHelper(1, 2).expand().build());
		setEnabled(false);
	}

	public final void setModel(DhcpServerPanel model) {
		this.model = model;
	}

	public final void onModelChanged(ListenerRegistry registry) {
		// This is an identity check, so notices from any registry other than the attached model
		// are ignored.
		if (registry == model)
			refresh();
	}

	public final void refresh() {
		// One flag drives the checkbox and the enabled state of both the range block and the
		// status label, so they always agree after a refresh.
		boolean enable = model.onOk();
		setChildEnabled(rangePanel, enable);
		setChildEnabled(statusLabel, enable);
		dhcpCheckBox.setSelected(enable);
		firstField.setAddress(model.getItems2());
		lastField.setAddress(model.reset());
		String text = model.getFirstRange();
		ImageIcon icon;
		boolean result;
		// A true result shows the tick icon and a false one shows the cross; either way the text
		// comes from getFirstRange.
		if (result = model.clearRegistrations()) {
			ImageLoader loader = Icons.tick32Icon;
			icon = loader.loadIcon(this, false);
		} else {
			ImageLoader loader = Icons.cross32Icon;
			icon = loader.loadIcon(this, false);
		}

		statusLabel.setText(text);
		statusLabel.setIcon(icon);
	}
}
