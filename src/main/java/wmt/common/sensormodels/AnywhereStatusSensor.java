/*
 * Has two getters: getItems2 gives the StatusLevel and getText gives the string that goes with it.
 */
package wmt.common.sensormodels;

import unnamed.StatusLevel;

/**
 * A sensor that reports a status level together with the text it was given for, such as the
 * license certificate's status and serial number.
 */
public interface AnywhereStatusSensor {
    StatusLevel getItems2();

    String getText();
}
