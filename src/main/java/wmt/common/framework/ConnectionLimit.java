/*
 * Immutable pairing of a CapacityType with a connection count, compared by value.
 */
package wmt.common.framework;

import unnamed.Checks;

public final class ConnectionLimit {
	private final int connectionCount;
	private final CapacityType type;
	
	public ConnectionLimit(final CapacityType type, final int count) {
		Checks.checkNotNull(type);
		// Zero is accepted; a negative count fails the Checks call.
		Checks.checkArgument(count >= 0, "Invalid connection count: " + count);
		// The count has no getter; it only takes part in equals and hashCode.
		this.connectionCount = count;
		this.type = type;
	}
	
	public final CapacityType getType() {
		return this.type;
	}
	
	public final boolean equals(final Object given) {
		
		if(this == given) return true;
		if(given == null || this.getClass() != given.getClass()) return false;
		
		ConnectionLimit compared = (ConnectionLimit)given;
		
		if(this.connectionCount != compared.connectionCount) return false;
		if(!this.type.equals(compared.type)) return false;
		
		return true;
	}
	
	public final int hashCode() {
		int result = this.type.hashCode();
		// Combines the same two fields that equals compares, so equal limits hash alike.
		result = 29 * result + this.connectionCount;
		return result;
	}
	
}
