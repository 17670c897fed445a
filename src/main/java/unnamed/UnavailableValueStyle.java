/*
 * Provides one shared ColorCode, built once from the localized HIST_UNAVAILABLE text and a fixed
 * colour. getColor and getWidget both read from that single instance.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.ColorCode;

/**
 * The legend entry of the periods without a value, in the colour the charts fill their gaps with.
 */
public final class UnavailableValueStyle implements ColorProvider {
	private static final ColorCode colorKey = new ColorCode(Messages.getText("HIST_UNAVAILABLE"), new Color(4194304));

	public final Color getColor() {
		return colorKey.getColor();
	}

	public final ColorCode getWidget() {
		return colorKey;
	}
}
