/*
 * Adds only reset2 to CompoundListener; callers invoke it when they need a fresh reading.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

/**
 * A sensor model that is read again on demand: reset2 starts a new reading at once.
 */
public interface PollingSensorInterface extends CompoundListener {

    void reset2();
}
