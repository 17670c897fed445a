package wmt.common.framework;

/**
 * Marker interface that adds nothing to ValueIterator2.
 */
public interface Tickable extends ValueIterator2 {
}
