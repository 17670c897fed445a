/*
 * Produces a label made of the localized line-facing or bus-facing text, a space and the fixed
 * suffix.
 */
package unnamed;

final class FacingLabelFunction implements Transformer2 {
	private TerminalModuleProvider device;
	private String suffix;

	FacingLabelFunction(TerminalModuleProvider device, String suffix) {
		this.device = device;
		this.suffix = suffix;
	}

	public final Object apply(Object o) {
		// The module is queried on every call, so the label follows the device's current facing.
		boolean b = device.createTerminalModule().isLineFacing();
		if (b)
			return Messages.getText("LINE_FACING") + " " + suffix;
		else
			return Messages.getText("BUS_FACING") + " " + suffix;
	}
}
