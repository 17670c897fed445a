package wmt.common.framework;

/**
 * Marks the models that a view shows directly, such as the alarm-used switches.
 */
public interface View {
}
