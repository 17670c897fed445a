package wmt.common.framework;

/**
 * A model that keeps listeners of its own and tells them of its changes.
 */
public interface ListenerOwner extends ActivityReporter {
}
