/*
 * Accepts any object except ChannelState.UNUSED, compared by identity.
 */
package portal.diagnostics.ethernet;

import unnamed.Consumer;

final class NotUnusedFilter implements Consumer {

	NotUnusedFilter(SnapshotRequestFactory factory) {
	}

	public final boolean accept(Object object) {
		return object != ChannelState.UNUSED;
	}

}
