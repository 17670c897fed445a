/*
 * Contract for a combo model: a compound listener with setEnabled, plus reset returning a boolean.
 */
package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * A combo model that listens and reports as a component, and can be switched on and off:
 * reset tells whether it is on.
 */
public interface ComboModelBase extends CompoundListener {

    boolean reset();

    void setEnabled(boolean enabled);
}
