package wmt.common.framework;

import javax.swing.Icon;

import unnamed.Icons;

/**
 * The IconLabel class wraps a string and an icon into an object that may be used
 * in list boxes such as combo boxes that require a toString method to display information.
 */

public final class IconLabel implements HasIcon {
	// Store the icon and text in the control.
	private final String label;
	
	private final Icon icon;
	
	/**
	 * The IconLabel constructor loads the icon at the given path and stores it and the
	 * text into this object.
	 */
	public IconLabel(String iconPath, String label) {
		// The icon is resolved relative to this class through Icons.loadIcon, and the loaded
		// result is stored once.
		icon = Icons.loadIcon(this, iconPath);
		this.label = label;
	}
	
	
	/**
	 * The IconLabel constructor stores the given icon and the text into this object.
	 */
	public IconLabel(Icon icon, String label) {
		this.icon = icon;
		this.label = label;
	}

	
	/**
	 * Returns the icon associated with this object.
	 */
	public final Icon getIcon() {
		return icon;
	}
	
	
	public final String getText() {
		return label;
	}
	
	
	/**
	 * Combo boxes display items through toString, so it returns the label; a null label shows as
	 * empty.
	 */
	public final String toString() {
		return label;
	}
}
