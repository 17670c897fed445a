package wmt.common.components;

import wmt.common.framework.EventState;
import wmt.common.sensormodels.SensorEvent;

/**
 * A filter on the State field.
 *
 */
public final class StateFilter extends AbstractSampleFilter {
    /**
     * The selected state: 0 accepts all events, 1 only active ones.
     */
    private int state = 0;

    /**
     * Creates a filter with the specified name.
     * @param name the name of this filter.
     */
    public StateFilter(final String name) {
        super(name);
    }

    /**
     * Sets the event state to be accepted by this filter. The allowed values are:
     * <p>
     * <code>0</code> - Filter accepts any state.
     * <p>
     * <code>1</code> - Filter accepts only <code>RAISING_AND_ACTIVE</code>.
     * <p>
     * If the state is outside the above range an <code>IllegalArgumentException</code> is thrown.
     * A change of state notifies listeners.
     * @param state the state to be accepted by this filter.
     * @exception IllegalArgumentException thrown if the state is out of the allowable range.
     */
    public final void setState(final int state) {
        if (state < 0 || state > 1) {
            throw new IllegalArgumentException();
        }
        // Listeners are notified only on a real change; setting the same state is silent.
        if (this.state != state) {
            this.state = state;
            fireChanged();
        }
    }

    /**
     * Returns the current state for this filter. See setState for the range of permitted values.
     * @return the current state for this filter.
     */
    public final int getState() {
        return state;
    }

    /**
     * Decides whether or not this filter allows the specified event.
     * <p>
     * Overrides AbstractSampleFilter.
     * @param value the SensorEvent to be tested.
     * @return true iff the value meets the filter criteria.
     */
    public final boolean accepts(final SensorEvent value) {
        boolean result = false;
        switch (state) {
            // State 0 accepts without reading the event.
            case 0:
                result = true;
                break;
            case 1:
                final EventState eventState = value.getState();
                result = eventState == EventState.RAISING_AND_ACTIVE;
                break;
             default:
                assert false;
                break;
        }
        return result;
    }
}
