/*
 * Also a CompoundListener, so an implementation both holds the bounds and receives that
 * interface's callbacks.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.CompoundListener;

/**
 * A model that holds a decimal range, such as the radio's transmit/receive spacing limits.
 */
public interface BigDecimalBounds extends CompoundListener {
    BigDecimal getMinimum();

    BigDecimal getMaximum();
}
