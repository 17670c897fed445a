package wmt.common.framework;

/**
 * A marker interface.
 */
public interface Managed extends CompoundListener
{}
