package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects counter definitions, assigning each the running offset at which it is added.
 */
public final class CounterRegistry
{
    private List entries = new ArrayList();

    private int offset;

    /**
     * 
     * @param base
     *            The offset assigned to the first definition added.
     */
    public CounterRegistry(
        int base
    ) {
        this.offset = base;
    }

    /**
     * Adds a definition, assigning it the current offset, then advances the offset.
     * 
     * @param definition
     */
    public final void add(
        StatisticDefinition definition
    ) {
        definition.setIndex( this.offset );
        this.entries.add( definition );
        // The offset advances by the definition's id, which holds its size, 8.
        this.advanceOffset( definition.getId() );
    }

    /**
     * Advances the offset by the argument amount.
     * 
     * @param advance
     */
    public final void advanceOffset(
        int advance
    ) {
        this.offset += advance;
    }

    /**
     * <p>
     * Returns the added definitions as an array.
     * 
     * @return An array of values. This array can be mutated by client code.
     */
    public final StatisticDefinition[] toArray() {
        // A new array sized to the list is built on every call.
        return (StatisticDefinition[]) this.entries.toArray( new StatisticDefinition[this.entries.size()] );
    }
}
