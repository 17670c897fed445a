/*
 * When run, notifies the owner's handlers with a PortEntry named after owner.address, but only if
 * that address is non-null and checkVersionAvailable accepts it.
 */
package wmt.common.app;

final class DeferredNotifier implements Runnable {

	private TerminalDiscovery owner;

	DeferredNotifier(TerminalDiscovery broadcaster) {
		owner = broadcaster;
	}

	public final void run() {
		if (owner.address != null && owner.checkVersionAvailable(owner.address)) {
			owner.notifyHandlers(new PortEntry(owner.address.toString(), null, null));
		}
	}
}
