/*
 * Accepts an IPv4 address exactly when the address reports itself as private.
 */
package unnamed;

final class StateAcceptor extends PanelHost {
	final boolean accepts(final Ipv4Address addr) {
		return addr.isPrivate();
	}

}
