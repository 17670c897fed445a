package unnamed;

/**
 * User interface for compound configuration panels.
 */
public interface ConfigPanelView extends wmt.common.framework.CompoundListener {
}
