package wmt.common.components;

/**
 * A view of one tributary group. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface GroupView extends wmt.common.framework.CompoundListener
{
}
