package wmt.common.framework;

/**
 * Marks a model that tracks a software profile load; it adds no members.
 */
public interface Marker3 {
}
