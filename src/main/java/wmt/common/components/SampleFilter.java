package wmt.common.components;

import java.util.List;

import wmt.common.framework.ListenerRegistry;
import wmt.common.sensormodels.SensorEvent;

/**
 * Filter over event records that also reports changes to its criteria through listeners.
 */
public interface SampleFilter extends ListenerRegistry
{
    /**
     * True if the sample passes.
     */
    public abstract boolean accepts(SensorEvent sample);

    /**
     * Returns only the accepted samples.
     */
    public abstract List filter(List list);
}
