/*
 * Builds a new DacBackplaneConfig for each DottedNumber name, each sharing the listener given at
 * construction.
 */
package unnamed;

public final class DacBackplaneConfigFactory implements ResultFactory {
	private StateChangeListener context;

	public DacBackplaneConfigFactory(StateChangeListener context) {
		this.context = context;
	}

	public PanelProvider create(final DottedNumber name) {
		return new DacBackplaneConfig(context, name);
	}
}
