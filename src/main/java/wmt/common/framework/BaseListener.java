package wmt.common.framework;

/**
 * The listener role that ExtendedListener and ExtendedListener2 share; it adds no members of its
 * own.
 */
public interface BaseListener {
}
