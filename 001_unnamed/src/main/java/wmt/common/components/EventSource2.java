package wmt.common.components;

/**
 * A model that reports software events to its listeners. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface EventSource2 extends wmt.common.framework.CompoundListener
{
}
