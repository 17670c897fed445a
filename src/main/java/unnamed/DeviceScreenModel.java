/*
 * A listener-framework model with getters for a status, the current sensor selection and a pending
 * licence file, plus a setter that takes a licence file.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * The licence model of a terminal: the licence it holds now, the state of that licence, and the
 * licence a user picked to install in its place.
 */
public interface DeviceScreenModel extends CompoundListener {
    /**
     * The state of the installed licence.
     */
    StatusLevel getText();

    /**
     * The licence the terminal holds now, or null before it was read.
     */
    SensorSelection getItems2();

    /**
     * The licence picked to install, or null when none is pending.
     */
    LicenseFile reset();

    void setPrimaryItem(LicenseFile selection);
}
