package unnamed;

/**
 * Creates a DacBackplaneConfig view for each name, sharing one listener.
 */
public final class ViewFactory2 implements ResultFactory {
	private StateChangeListener context;

	public ViewFactory2(StateChangeListener context) {
		this.context = context;
	}

	public PanelProvider create(final DottedNumber name) {
		return new DacBackplaneConfig(context, name);
	}
}
