package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * The state a radio setting waits on before it may be read or written: the ODU presence of the
 * radio.
 */
public interface Settings extends CompoundListener {
    /**
     * True when the ODU is there and reports an OK status.
     */
    boolean isReady();

    /**
     * True when the presence model itself is active.
     */
    boolean isEnabled();
}
