package wmt.common.components;

/**
 * A model that reports software events to its listeners; the software screen installs its table's
 * editors from it (IndexedValueSource). Adds no members of its own.
 */
public interface EventSource2 extends wmt.common.framework.CompoundListener, unnamed.IndexedValueSource
{
}
