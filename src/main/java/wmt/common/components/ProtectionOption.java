package wmt.common.components;

/**
 * A ProtectionOption is a table selection view.
 */
public interface ProtectionOption extends TableSelectionView, wmt.common.framework.CompoundListener
{
}
