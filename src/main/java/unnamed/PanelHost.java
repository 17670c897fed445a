package unnamed;

public abstract class PanelHost {

	/**
	 * Shared filters built once in the static block below.
	 */
	public static final PanelHost PRIMARY;
	public static final PanelHost SECONDARY;
	public static final PanelHost TERTIARY;

	/**
	 * The filters under the names the address columns use: a host address of this network, a
	 * netmask, or any address (route destinations and next hops).
	 */
	public static final PanelHost IP_ADDRESS;
	public static final PanelHost DEFAULT;
	public static final PanelHost DEFAULT_MODE;
	public static final PanelHost SUBNET_MASK;
	public static final PanelHost MASK;
	public static final PanelHost ADDRESS;

	static {
		PRIMARY = new StateAcceptor();
		SECONDARY = new NetmaskValidator();
		TERTIARY = new AcceptAllFilter();
		IP_ADDRESS = PRIMARY;
		DEFAULT = PRIMARY;
		DEFAULT_MODE = PRIMARY;
		SUBNET_MASK = SECONDARY;
		MASK = SECONDARY;
		ADDRESS = TERTIARY;
	}

	/**
	 * Decides whether a host panel applies to the given address.
	 */
	abstract boolean accepts(Ipv4Address address);
}
