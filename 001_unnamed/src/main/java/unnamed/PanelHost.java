package unnamed;

public abstract class PanelHost {

	/**
	 * Shared filters built once in the static block below.
	 */
	public static final PanelHost PRIMARY;
	public static final PanelHost SECONDARY;
	public static final PanelHost TERTIARY;

	static {
		PRIMARY = new StateAcceptor();
		SECONDARY = new NetmaskValidator();
		TERTIARY = new AcceptAllFilter();
	}

	/**
	 * Decides whether a host panel applies to the given address.
	 */
	abstract boolean accepts(Ipv4Address address);
}
