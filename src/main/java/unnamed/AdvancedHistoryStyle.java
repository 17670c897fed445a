/*
 * Supplies a single shared color key, labelled with the HIST_ADVANCED message and initially
 * orange, and reports its current color.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.ColorCode;

public final class AdvancedHistoryStyle implements ColorProvider {
	private static final ColorCode colorKey = new ColorCode(Messages.getText("HIST_ADVANCED"), Color.orange);

	public final Color getColor() {
		return colorKey.getColor();
	}

	public final ColorCode getWidget() {
		return colorKey;
	}
}
