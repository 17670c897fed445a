/*
 * Describes a sensor model that hosts sensor components. It lists the measurement types it is
 * configured with and looks up the Toggleable component for each one. It also gives two ZonedDate
 * values through getContext and getState.
 */
package wmt.common.sensormodels;

import wmt.common.components.MeasurementType;
import wmt.common.components.Toggleable;
import wmt.common.framework.ZonedDate;

/**
 * Interface implemented by sensor models which host sensor components.
 */
public interface SensorComponent {

    ZonedDate getContext();

    ZonedDate getState();

    /**
     * Get an array of configured measurement types.
     *
     * @return an array of configured measurement types
     */
    MeasurementType[] getComponents();

    /**
     * Finds the component corresponding to the given measurement type.
     *
     * @param componentType measurement identifier
     * @return the corresponding component
     */
    Toggleable findComponent(MeasurementType componentType);
}
