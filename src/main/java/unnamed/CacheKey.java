/*
 * Value-equality key combining a ModelIdentifier, a ContextId scope and a boolean flag, for use in
 * hash-based maps and sets.
 */
package unnamed;

import wmt.common.framework.ContextId;

/**
 * A pair of a result value key and a scope, with a flag.
 */
public final class CacheKey {
	ModelIdentifier key;
	ContextId scope;
	boolean enabled;

	public CacheKey(ModelIdentifier key, ContextId scope, boolean enabled) {
		this.key = key;
		this.scope = scope;
		this.enabled = enabled;
	}

	public final boolean equals(Object other) {
		CacheKey that;
		if (this == other) {
			return true;
		}
		if (other != null) {
			if (getClass() != other.getClass()) {
				return false;
			}

			that = (CacheKey) other;
			if (this.enabled != that.enabled) {
				return false;
			} else if (!this.scope.equals(that.scope)) {
				return false;
			} else {
				return this.key.equals(that.key);
			}
		}
		return false;
	}

	/**
	 * Folds the three fields with multiplier 31. Equal keys get equal hashes because equals
	 * compares the same three fields; a null key or scope throws here.
	 */
	public final int hashCode() {
		return (this.key.hashCode() * 31 + this.scope.hashCode()) * 31 + (this.enabled ? 1 : 0);
	}
}
