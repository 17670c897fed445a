package wmt.common.components;

/**
 * A model that provides the rows of a table. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface TableProvider extends wmt.common.framework.CompoundListener
{
}
