package wmt.common.framework;

/**
 * An item that can be registered.
 */
public interface Registrable {
}
