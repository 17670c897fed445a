package wmt.common.framework;

/**
 * A model that other models take in as a dependant and a source of changes.
 */
public interface ModelElement extends CompoundListener {
}
