/*
 * Holds a context id, two profile keys and a binding, and builds a bounded query from that context
 * using one key or the other. Equality and hashing cover all four fields, so two pairs built from
 * equal parts act as the same map key or set member.
 */
package unnamed;

import wmt.common.framework.ContextId;

/** Captures a pair of queries against one source, one forwards and one
 * backwards.
 */
public final class QueryPair {
    private final ProfileKey left, right;
    private final EnumBinding config;

    private final ContextId source;

    public QueryPair(final ConfigNode n, final ProfileKey l, final ProfileKey r,
                     final EnumBinding config) {
        // Takes the context id from the node's type, then delegates to the other constructor.
        this(n.getType(), l, r, config);
    }

    public QueryPair(final ContextId source, final ProfileKey l, final ProfileKey r,
                     final EnumBinding config) {
        this.source = source;
        left = l;
        right = r;
        this.config = config;
    }

    public final BoundInstance forwardQuery() {
        // Forward uses the right key and backward the left; both pass the same limit of 5000 to
        // ofOrderReversed.
        return BoundInstance.ofOrderReversed(source, right, 5000);
    }

    public final BoundInstance backwardQuery() {
        return BoundInstance.ofOrderReversed(source, left, 5000);
    }

    public final EnumBinding getConfig() {
        return config;
    }

    public final boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        final QueryPair fb = (QueryPair) o;
        if(!source.equals(fb.source)) return false;
        if(!this.config.equals(fb.config)) return false;
        if(!this.right.equals(fb.right)) return false;
        if(!this.left.equals(fb.left)) return false;
        return true;
    }

    public final int hashCode() {
        // Chains the four field hashes with a multiplier of 31 over the same fields that equals
        // compares, so equal pairs hash alike; a null field throws here and in equals.
        return ((source.hashCode() * 31 + left.hashCode()) * 31 + right.hashCode()) * 31 + config.hashCode();
    }
}
