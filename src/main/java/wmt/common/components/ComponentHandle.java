package wmt.common.components;

/**
 * A tributary table model that a screen holds by its id; the screen installs the table's editors
 * from it (IndexedValueSource). Adds no members of its own.
 */
public interface ComponentHandle extends wmt.common.framework.CompoundListener, unnamed.IndexedValueSource
{
}
