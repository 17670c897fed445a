package wmt.common.components;

/**
 * A view that follows the model of the components it lists. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface ComponentModelListener extends wmt.common.framework.CompoundListener
{
}
