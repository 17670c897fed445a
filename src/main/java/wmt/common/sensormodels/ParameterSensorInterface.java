/*
 * Three getters each give one ProtectionLockMode, and isEnabled and isActive are two separate
 * flags. The interface does not tie those flags to the modes.
 */
package wmt.common.sensormodels;

import unnamed.ProtectionLockMode;

import wmt.common.framework.CompoundListener;

/**
 * A sensor model of a radio's three protection lock states.
 */
public interface ParameterSensorInterface extends CompoundListener {

    ProtectionLockMode getPrimaryState();

    ProtectionLockMode getSecondaryState();

    ProtectionLockMode getTertiaryState();

    boolean isEnabled();

    boolean isActive();
}
