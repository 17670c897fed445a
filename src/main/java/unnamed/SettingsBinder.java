/*
 * Mirrors protection settings into the UnitProtectionPanel's widgets. It enables the enable
 * checkbox, sets its selection together with the protection controls, and picks the protection
 * type. It also chooses the primary or secondary unit label before updating the partner unit, and
 * fills this unit's and the partner's IP fields.
 */
package unnamed;

import javax.swing.JTextField;

import wmt.common.framework.ProtectionType;

final class SettingsBinder implements StateListener {

	private UnitProtectionPanel owner;

	private SettingsBinder(UnitProtectionPanel panel, byte marker) {
		this.owner = panel;
	}

	public final void onEnabledChanged(boolean changed) {
		this.owner.componentGroup.setComponentEnabled(this.owner.enableCheckBox, changed);
	}

	public final void onVisibleChanged(boolean changed) {
		this.owner.enableCheckBox.setSelected(changed);
		UnitProtectionPanel.setProtectionControlsEnabled(this.owner, changed);
	}

	public final void onSelected(ProtectionType type) {
		this.owner.protectionTypeCombo.setSelectedItem(type);
	}

	/**
	 * True selects the primary-unit label and false the secondary one; the partner unit is updated
	 * after the label changes.
	 */
	public final void onModifiedChanged(boolean changed) {
		this.owner.thisUnitCombo.setSelectedItem(changed ? "Primary Unit" : "Secondary Unit");
		UnitProtectionPanel.updatePartnerUnit(this.owner);
	}

	public final void onAdded(Ipv4Address address) {
		setFieldText(this.owner.thisIpField, address);
	}

	public final void onRemoved(Ipv4Address address) {
		setFieldText(this.owner.partnerIpField, address);
	}

	/**
	 * A null address shows the text Unknown instead of an address.
	 */
	private static void setFieldText(JTextField field, Ipv4Address value) {
		if (value == null){
			field.setText("Unknown");
		} else {
			field.setText(value.toString());	
		}


	}

	SettingsBinder(UnitProtectionPanel panel1) {
		this(panel1, (byte) 0);
	}
}
