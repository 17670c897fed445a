package wmt.common.sensormodels;

import java.util.HashMap;
import java.util.Map;

import wmt.common.components.DataItemList;
import wmt.common.components.MeasurementType;
import wmt.common.components.Toggleable;
import wmt.common.framework.ZonedDate;

/**
 * Binds a context and a state to a mapping of measurement types to items.
 */
public final class ComponentBinding
    implements SensorComponent
{
    private final ZonedDate first;

    private final ZonedDate second;

    /**
     * Values are stored as DataItemList but read back as Toggleable. The cast in findComponent
     * assumes every stored item is both.
     */
    private Map componentMap = new HashMap();

    /**
     * Constructs a new ComponentBinding with the specified context and state.
     * 
     * @param context
     * @param state
     * @param trivial
     *            Not used.
     */
    public ComponentBinding(
        final ZonedDate context,
        final ZonedDate state,
        final boolean trivial
    ) {
        super();
        this.first = context;
        this.second = state;
    }

    /**
     * {@inheritDoc}
     */
    public final ZonedDate getContext() {
        return this.first;
    }

    /**
     * {@inheritDoc}
     */
    public final ZonedDate getState() {
        return this.second;
    }

    /**
     * {@inheritDoc}
     */
    public final MeasurementType[] getComponents() {
        // The key order follows HashMap iteration and is not stable across runs.
        return (MeasurementType[]) this.componentMap.keySet().toArray(
            new MeasurementType[this.componentMap.size()] );
    }

    /**
     * {@inheritDoc}
     */
    public final Toggleable findComponent(
        final MeasurementType domain
    ) {
        // Returns null for an unmapped domain.
        return (Toggleable) this.componentMap.get( domain );
    }

    /**
     * Adds a new mapping between the argument domain to the specified item. If the domain already exists as a
     * key, then the previous mapping will be lost in favour of the current.
     * 
     * @param domain
     *            The key.
     * @param item
     *            The value.
     */
    public final void putMapping(
        final MeasurementType domain,
        final DataItemList item
    ) {
        // A later put for the same domain replaces the earlier item.
        this.componentMap.put( domain, item );
    }
}
