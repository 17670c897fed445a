/*
 * Host contract extending CompoundListener: it hands out every SensorComponent it parents and
 * keeps a set of StateListeners that callers can add and remove.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.StateListener;

/**
 * Interface implemented by objects which host sensor components.
 */
public interface SensorComponentHost extends CompoundListener {

    /**
     * Get all sensor components for which this object is a parent.
     *
     * @return all sensor components for which this object is a parent
     */
    SensorComponent[] getSensorComponents();

    void addListener(StateListener listener);

    void removeListener(StateListener listener);
}
