package wmt.common.framework;

/**
 * A model that screens read settings from: a component that others depend on and listen to.
 */
public interface ModelAccess extends CompoundListener {
}
