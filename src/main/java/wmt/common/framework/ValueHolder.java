/*
 * Stores a single address that setValue replaces and getItems2 returns; it is null until setValue
 * is first called.
 */
package wmt.common.framework;

import unnamed.Ipv4Address;

/**
 * ValueHolder holds a single address value.
 */

public final class ValueHolder extends BaseController implements Marker {
	private Ipv4Address value;
	
	public ValueHolder(Descriptor resources) {
		super(resources);
	}
	
	
	public final void setValue(Ipv4Address value) {
		this.value = value;
	}
	
	
	public final Ipv4Address getItems2() {
		return value;
	}
}
