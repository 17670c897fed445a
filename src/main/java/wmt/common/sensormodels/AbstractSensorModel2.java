package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ComponentEntry;
import unnamed.ModemCapacity;
import unnamed.Preconditions;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Named;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.TimedComponent;
import wmt.common.framework.Workspace;

/**
 * Provides a base SensorModel implementation holding a list of component entries.
 * 
 * @see StatisticDefinition
 */
public abstract class AbstractSensorModel2
    extends TimedComponent
    implements SensorModel
{
    private final Workspace source;

    /**
     * This holds the last array given to setComponents, by reference. It is starting from empty so
     * a rebuild before any setComponents lists only the generated unselected entries.
     */
    private ComponentEntry[] componentArray = new ComponentEntry[0];

    /**
     * This is the working list: the explicit entries first, then an unselected entry for each
     * logical source item not already covered.
     */
    private final List componentList = new ArrayList();

    private int threshold;

    /**
     * Constructs a new model with the specified descriptor and component source.
     * 
     * @param descriptor
     *            The model descriptor.
     * @param source
     *            The source of components.
     */
    public AbstractSensorModel2(
        Descriptor descriptor,
        Workspace source
    ) {
        super( descriptor );
        Preconditions.checkNotNull( source );
        this.source = source;
        this.addDependant( this.source );
        this.addChild( this.source );
    }

    /**
     * {@inheritDoc}
     */
    public final int getComponentCount() {
        return this.componentList.size();
    }

    /**
     * {@inheritDoc}
     */
    public final ComponentEntry getComponent(
        final int index
    ) {
        return (ComponentEntry) this.componentList.get( index );
    }

    /**
     * <p>
     * Returns the entry for the argument's location, resolving the argument by name when it is not a location.
     * 
     * @param component
     * @return The matching entry, or <code>null</code> if none matches.
     */
    public final ComponentEntry getComponentFor(
        final Named component
    ) {
        Preconditions.checkNotNull( component );
        Named found = component;
        // A non-location argument is resolved by name through the source. It must resolve to a
        // location, or an IllegalArgumentException is thrown.
        if (!(component instanceof PhysicalLocation)) {
            found = this.source.findKey( component.getName() );
            if (!(found instanceof PhysicalLocation)) {
                throw new IllegalArgumentException();
            }
        }
        return this.findEntry( (PhysicalLocation) found );
    }

    /**
     * {@inheritDoc}
     */
    public final PhysicalLocation findComponent(
        final String id
    ) {
        return this.source.findKey( id );
    }

    /**
     * {@inheritDoc}
     */
    public final void setComponents(
        final ComponentEntry[] collection
    ) {
        Preconditions.checkNotNull( collection, false );
        // An array equal element by element to the current one skips the rebuild and dependant
        // release. The manager is notified either way.
        if (!Arrays.equals( this.componentArray, collection )) {
            this.componentArray = collection;
            this.rebuildComponentList();
            this.releaseDependants();
        }
        this.notifyManager();
    }

    /**
     * {@inheritDoc}
     */
    protected void doStart() {
        this.releaseDependants();
        this.notifyManager();
    }

    /**
     * {@inheritDoc}
     */
    protected void describe() {
    // Left empty for subclasses.
    }

    /**
     * {@inheritDoc}
     */
    protected void onRateChanged(
        final int oldRate
    ) {
        // Nothing to do.
    }

    /**
     * {@inheritDoc}
     */
    protected final void onEvent(
        final Attributes2 event
    ) {
        // Any event rebuilds the list, so newly appearing logical items in the source get entries.
        this.rebuildComponentList();
    }

    private ComponentEntry findEntry(
        final PhysicalLocation key
    ) {
        Preconditions.checkNotNull( key );
        final int count = this.getComponentCount();
        for (int i = 0; i < count; i++) {
            final ComponentEntry entry = this.getComponent( i );
            // Matching compares by identity, not equals, so the key must be the same location
            // instance the entry holds.
            if (entry.getLocation() == key) {
                return entry;
            }
        }
        return null;
    }

    /**
     * This is synchronized against concurrent rebuilds only. The readers of componentList are not
     * synchronized.
     */
    private synchronized void rebuildComponentList() {
        this.componentList.clear();
        this.componentList.addAll( Arrays.asList( this.componentArray ) );
        // Add an unselected entry for each logical component not yet listed.
        final List entries = new ArrayList();
        final PhysicalComponent[] items = this.source.getItems();
        for (int i = 0; i < items.length; i++) {
            final PhysicalComponent item = items[i];
            if (item.getType().isRingOrLink()) {
                entries.add( item.getAddress() );
            }
        }
        for (int i = 0; i < this.componentList.size(); i++) {
            ComponentEntry entry = (ComponentEntry) this.componentList.get( i );
            // This removes one occurrence per listed entry, matched by equals, so an address that
            // appears twice in the source can still gain an entry.
            entries.remove( entry.getLocation() );
        }
        for (int i = 0; i < entries.size(); i++) {
            final PhysicalLocation item = (PhysicalLocation) entries.get( i );
            this.componentList.add( new ComponentEntry( item, false, null, null, null, null ) );
        }
    }

    private int totalWeight() {
        final int count = this.getComponentCount();
        int weight = 0;
        for (int i = 0; i < count; i++) {
            final ComponentEntry entry = this.getComponent( i );
            if (entry.isSelected()) {
                // Weight is the sum of capacity counts over selected entries. Unselected entries,
                // including generated ones, add nothing.
                weight += entry.getCapacity().getCount();
            }
        }
        return weight;
    }

    /**
     * {@inheritDoc}
     */
    public ModemCapacity getActiveSource() {
        // This returns the capacity of the first selected entry in list order. It returns null
        // when none is selected.
        final int count = this.getComponentCount();
        for (int i = 0; i < count; i++) {
            final ComponentEntry entry = this.getComponent( i );
            if (entry.isSelected()) {
                return entry.getCapacity();
            }
        }
        return null;
    }

    /**
     * <p>
     * Computes how many units of the given capacity the selected entries need, rounded up.
     * 
     * @param interest
     *            The capacity to compute for.
     * @return The number of units, or the total count of the selected entries when the capacity is zero.
     */
    public final int computeCount(
        final CapacityType interest
    ) {
        final long max = interest.getCapacity();
        final int weight = this.totalWeight();
        // A zero capacity would divide by zero below, so the plain total weight is returned
        // instead.
        if (max == 0) { return weight; }
        final int count = this.getComponentCount();
        long overall = 0;
        for (int i = 0; i < count; i++) {
            final ComponentEntry entry = this.getComponent( i );
            if (entry.isSelected()) {
                final long size = entry.getCapacity().getFraming().getCapacity();
                // Example: counts 3 and 2 with framing sizes 10 and 5 give overall 40. With max
                // 15, 40 / 15 is 2 remainder 10, so 3 is returned.
                overall += entry.getCapacity().getCount() * size;
            }
        }
        int theweight = (int) (overall / max);
        if (overall % max == 0) {
            return theweight;
        }
        return theweight + 1;
    }

    /**
     * {@inheritDoc}
     */
    public final void resetThreshold(
        final int threshold
    ) {
        // The argument is ignored and the threshold is always set to 21. Until this is called the
        // threshold is 0, so isThresholdMet is true.
        this.threshold = 21;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isThresholdMet() {
        if (this.threshold <= this.totalWeight()) {
            return true;
        }
        return false;
    }
}
