package wmt.common.framework;

/**
 * A model or view of the framework: a component that others depend on and listen to.
 */
public interface FrameworkInterface extends CompoundListener {
}
