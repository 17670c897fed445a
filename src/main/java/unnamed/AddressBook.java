/*
 * Holds a list of remote address settings and a HashMap index from context id to AddressEntry that
 * rebuildIndex builds from that list. lookupAddress runs the inherited ensureValid check and then
 * reads only the index. Changes made to the list returned by getItems are therefore not seen by
 * lookups until rebuildIndex runs again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressBook extends wmt.common.framework.BaseController
		implements AddressLookup, ScreenMarker, RowCatalog {
	static final Ipv4Address ANY_ADDRESS = new Ipv4Address("0.0.0.0");
	private List entries = new ArrayList();
	private Map lookup = new HashMap();
	private SessionFactory dataSource = new SessionFactory(
			new wmt.common.framework.StateForwarder(this));

	public AddressBook(wmt.common.framework.Descriptor instance) {
		super(instance);
	}

	public final ResultFactory getFirstRange() {
		return this.dataSource;
	}

	public final List getItems() {
		return this.entries;
	}

	/**
	 * Replaces the whole map rather than clearing it. When two complete entries share a context
	 * id, the later one in the list wins.
	 */
	public final void rebuildIndex() {
		lookup = new HashMap();
		for (int i = 0; i < entries.size(); i++) {
			RemoteAddressSettings rx = (RemoteAddressSettings) entries.get(i);
			// Only entries whose settings are complete are indexed.
			if (!rx.isIncomplete()) {
				lookup.put(
						rx.getContextId(),
						new AddressEntry(rx.getRemoteIp(), rx
								.getRemoteContextIdValue()));
			}
		}
	}

	/**
	 * Returns null for ids that are not in the index; ensureValid may throw first.
	 */
	public final Ipv4Address lookupAddress(wmt.common.framework.ContextId id)
			throws wmt.common.framework.FrameworkException {
		ensureValid();
		wmt.common.framework.ContextId contextId = id;
		AddressEntry entry;
		if ((entry = (AddressEntry) lookup.get(contextId)) == null) {
			return null;
		}
		return entry.getAddress();
	}
}
