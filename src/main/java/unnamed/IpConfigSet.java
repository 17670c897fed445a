/*
 * Holds a set of route configurations keyed by each one's address, and compares two sets to warn
 * before a backup is restored. Because the map is sorted, iteration and equality follow key order,
 * and keys must be mutually comparable. describeChanges walks the union of both key sets and
 * builds an HTML warning. It returns null when the sets are equal or when nothing was removed or
 * changed.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import wmt.common.app.BrandingConfig;

public final class IpConfigSet {

	/* These are indexed by interface type */
	private final Map addresses = new TreeMap();

	public IpConfigSet() {
	}

	public final Iterator iterator() {
		return addresses.values().iterator();
	}

	public final void addAddress(RouteConfig item) {
		// A second item with an equal address replaces the first.
		addresses.put(item.getAddress(), item);
	}

	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		final IpConfigSet other = (IpConfigSet) obj;
		if (addresses != null ? !addresses.equals(other.addresses)
				: other.addresses != null)
			return false;
		return true;
	}

	public final int hashCode() {
		return addresses != null ? addresses.hashCode() : 0;
	}

	/** Returns null if identical */
	public final String describeChanges(IpConfigSet other_config) {
		// equals(null) is false, so a null backup reaches the next check.
		if (equals(other_config))
			return null;

		if (other_config == null) {
			return "<b>Warning: The backup has an unknown IP address configuration.</b><br><br>Restoring to this configuration may cause "
					+ BrandingConfig.getApplicationShortName()
					+ " to break communication with the terminal.";
		}

		TreeSet my_keys = new TreeSet(addresses.keySet());
		TreeSet other_keys = new TreeSet(other_config.addresses.keySet());
		// The sorted union visits each interface once, in key order.
		TreeSet keys = new TreeSet();
		keys.addAll(my_keys);
		keys.addAll(other_keys);
		// Records whether any removal or change was found; lines reporting only unchanged
		// interfaces never trigger the warning.
		boolean s = false;
		StringBuffer out = new StringBuffer();
		for (Iterator i = keys.iterator(); i.hasNext();) {
			InterfaceType address = (InterfaceType) i.next();
			RouteConfig my_address = (RouteConfig) addresses.get(address);
			RouteConfig other_address = (RouteConfig) other_config.addresses
					.get(address);
			if (my_address != null && other_address == null) {
				out.append(address.getName2()).append(" address removed<br>");
				s = true;
				continue;
			}
			// An interface present only in the backup is skipped and adds no text.
			if (other_address == null || my_address == null) {
				continue;
			}
			if (other_address.equals(my_address)) {
				out.append(address.getName2()).append(" address is unchanged<br>");
				continue;
			}
			out.append(address.getName2()).append(" address changed to ").append(
					other_address.getGateway()).append(" / ").append(
					other_address.getMask()).append("<br>");
			s = true;
		}

		// For example, this set {A} against a backup {A, B} with an equal A: A gives an unchanged
		// line, B is skipped, and s stays false, so null is returned.
		if (s && out.length() != 0) {
			out
					.insert(
							0,
							"<b>Warning: The backup has different IP address configuration.</b><br><br>");
			out
					.append(
							"<br>Restoring to this configuration may cause ")
					.append(BrandingConfig.getApplicationShortName()).append(
							" to break communication with the terminal.");
			return out.toString();
		}
		return null;
	}

	public final String toString() {
		StringBuffer buf = new StringBuffer();
		// Object's default text, followed by the map contents.
		buf.append(super.toString());
		buf.append(addresses);
		return buf.toString();
	}
}
