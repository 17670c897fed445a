/*
 * Records, for each component in the current filtered set, an index from -1 to 100 and a
 * SoftwareStatus, kept in two HashMaps keyed by the component. getComponents builds that set from
 * the resolver's list, and every getter and setter first checks membership through requireKnown,
 * so the set is recomputed on each access. hasIncomplete and allCompleted gate filterApplicable,
 * which then keeps the components whose state applies to a given action. reset2 clears both maps,
 * so the getters fall back to their defaults.
 */
package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ComponentSetView;
import unnamed.Preconditions;
import unnamed.ProfileLoadAction;

import wmt.common.framework.Channel;
import wmt.common.framework.Descriptor;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SoftwareStatus;
import wmt.common.framework.TimedComponent;
import wmt.common.framework.ToggleComponent;
import wmt.radiodist.sensormodels.RadioSensorDataModel;

/**
 * <p>Tracks an index and a software state for each known component.</p>
 * @see #reset2
 */
public abstract class ComponentStateModel
        extends TimedComponent
        implements ExtendedSensorInterface {
    /**
     * Provides access to the component set.
     * @Invariant Never <code>null</code> after construction period.
     */
    private final ComponentSetView resolver;

    /**
     * State index map.
     */
    private final Map indexMap = new HashMap();

    /**
     * Software state map.
     */
    private final Map stateMap = new HashMap();

    /**
     * Provides additional models as needed.
     */
    private final RadioSensorDataModel modelProvider;

    /**
     * The toggle state source.
     */
    private final ToggleComponent controller;

    /**
     * Constructs a new ComponentStateModel with the specified source adapter.
     * @param descriptor
     * @param source
     * @param provider
     * @param controller
     */
    public ComponentStateModel(
            final Descriptor descriptor,
            final ComponentSetView source,
            final RadioSensorDataModel provider,
            final ToggleComponent controller) {
        super( descriptor );
        this.controller = controller;
        Preconditions.checkNotNull( source );
        this.resolver = source;
        this.modelProvider = provider;
        // All three collaborators are registered as dependants; doStart later releases them and
        // notifies the manager.
        this.addDependant( this.resolver );
        this.addDependant( this.modelProvider );
        this.addDependant( this.controller );
    }

    public final PhysicalComponent[] getComponents() {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
        // UnsupportedOperationException on the iterator remove below.
        final List list = new ArrayList( Arrays.asList( this.resolver.getText() ) );
        for (final Iterator it = list.iterator(); it.hasNext();) {
            final PhysicalComponent component = (PhysicalComponent) it.next();
            final PhysicalLocation key = component.getAddress();
            // A component is dropped only when all three hold: its lookup key suffix is
            // Channel.SECONDARY, the provider's value for its address is non-empty, and the
            // controller's reset() returns false; by short-circuit the provider is queried only
            // for secondary-suffix components.
            if (key.getLookupKey().getSuffix() == Channel.SECONDARY && !this.modelProvider.getValue( key ).isEmpty() && !this.controller.reset()) {
                it.remove();
            }
        }
        // Returns a new array on each call, in the resolver's order minus the dropped components.
        return (PhysicalComponent[]) list.toArray( new PhysicalComponent[0] );
    }

    /**
     * For a given component, returns the stored index.
     * @param item
     * @return A value in the range <code>-1</code> (unknown) to <code>100</code>
     */
    public final int getIndex(
            final PhysicalComponent item) {
        // Throws IllegalArgumentException if the component is not in the current filtered set,
        // even if an index was stored before it was filtered out.
        this.requireKnown( item );
        if (!this.indexMap.containsKey( item )) {
            // Unset entries, including every entry after reset2, report -1; an explicitly stored
            // -1 looks the same.
            return -1;
        }
        return ( (Integer) this.indexMap.get( item ) ).intValue();
    }

    public final SoftwareStatus getState(
            final PhysicalComponent item) {
        this.requireKnown( item );
        if (!this.stateMap.containsKey( item )) {
            // Components with no stored state report Checking.
            return SoftwareStatus.Checking;
        }
        return (SoftwareStatus) this.stateMap.get( item );
    }

    public final boolean hasIncomplete() {
        // Only stored states count here: a component that getState reports as Checking by default
        // is not examined.
        for (final Iterator it = this.stateMap.values().iterator(); it.hasNext();) {
            final SoftwareStatus value = (SoftwareStatus) it.next();
            if (!value.isSettled()) {
                return true;
            }
        }
        return false;
    }

    public final boolean allCompleted(final PhysicalComponent[] components) {
        for (int i = 0; i < components.length; i++) {
            final PhysicalComponent component = components[i];
            final SoftwareStatus state = this.getState( component );
            // Stops at the first contactable state; an empty array yields true, and an unknown
            // component throws through getState.
            if (state.isContactable()) {
                return false;
            }
        }
        return true;
    }

    public final PhysicalComponent[] filterApplicable(
            final PhysicalComponent[] original,
            final ProfileLoadAction interest) {
        // Nothing applies while a state is unsettled or no component is contactable.
        if (this.hasIncomplete() || this.allCompleted( original )) {
            // For example, an empty original array makes allCompleted return true, so the result
            // is an empty array.
            return new PhysicalComponent[0];
        }
        final List tests = new ArrayList();
        for (int i = 0; i < original.length; i++) {
            final PhysicalComponent current = original[i];
            final SoftwareStatus state = this.getState( current );
            // Kept components stay in their original order.
            if (state.isApplicableTo( interest )) {
                tests.add( original[i] );
            }
        }
        return (PhysicalComponent[]) tests.toArray( new PhysicalComponent[tests.size()] );
    }

    protected final void reset2() {
        // Clearing both maps makes getIndex return -1 and getState return Checking for every
        // component until values are set again.
        this.stateMap.clear();
        this.indexMap.clear();
    }

    /**
     * Index into the present list of components.
     * @param component
     * @param position
     * @throws IllegalArgumentException If position is outside <code>-1</code> to <code>100</code>.
     */
    public final void setIndex(
            final PhysicalComponent component,
            final int position) {
        this.requireKnown( component );
        // Both bounds are inclusive, so -1 and 100 are accepted.
        if (position < -1 || position > 100) {
            throw new IllegalArgumentException();
        }
        // Replaces any earlier index stored for this component.
        this.indexMap.put( component, new Integer( position ) );
    }

    public final void setState(
            final PhysicalComponent component,
            final SoftwareStatus state) {
        this.requireKnown( component );
        // Rejecting null keeps getState from ever returning null.
        if (state == null) {
            throw new NullPointerException();
        }
        this.stateMap.put( component, state );
    }

    protected void doStart() {
        this.releaseDependants();
        this.notifyManager();
    }

    protected void describe() {
    // Implement in subclasses.
    }

    private void requireKnown(
            final PhysicalComponent item) {
        final List currents = Arrays.asList( this.getComponents() );
        // Membership uses PhysicalComponent equals through List.contains.
        if (!currents.contains( item )) { throw new IllegalArgumentException( "Component '" + item + "' not known." ); }
    }
}
