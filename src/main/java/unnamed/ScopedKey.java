/*
 * Immutable key pairing a Modulation with a ModemCapacity scope, equal to another key only when
 * both parts are equal; copy() keeps the Modulation but resets the scope to ModemCapacity.UNKNOWN.
 */
package unnamed;

final class ScopedKey {
	private ScopedKey( final Modulation key ) {
		this( key, ModemCapacity.UNKNOWN );
	}

	public ScopedKey( final Modulation key, final ModemCapacity scope) {
		assert key != null && scope != null;
		
		this.key = key;
		this.scope = scope;
	}
	
	public final int hashCode() {
		// Hashes the text of both hash codes joined by a space.
		return ( key.hashCode() + " " + scope.hashCode() ).hashCode();  
	}
	
	public final boolean equals( final Object o ) {
		final ScopedKey that = (ScopedKey)o;
		return this.key.equals( that.key ) && this.scope.equals( that.scope );
	}
	public final ScopedKey copy() {
		return new ScopedKey( key );
	}
	
    public final String toString() {
    	return "(" + key + "/" + scope + ")";
    } 
	
	private final Modulation key;
	private final ModemCapacity scope;
}
