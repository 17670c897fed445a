package wmt.common.components;

/**
 * A table model whose rows can be edited and sent. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface ConfigurableTable extends wmt.common.framework.CompoundListener
{
}
