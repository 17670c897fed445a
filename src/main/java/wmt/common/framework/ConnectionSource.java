package wmt.common.framework;

/**
 * A component whose services may be in use: its status label, and whether it and the services
 * it depends on are available.
 */
public interface ConnectionSource {
    /** The label that shows the component's state. */
    HasIcon getSource();

    /** True when the component is in service. */
    boolean onOk();

    /** True when every service the component depends on is available. */
    boolean hasAllDependantsAvailable();

    /** True when the component has a run state to clear. */
    boolean clearRegistrations();
}
