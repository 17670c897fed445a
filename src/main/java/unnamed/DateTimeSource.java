/*
 * A listener-framework interface with two getters for zoned date/times and a reset that also
 * returns one.
 */
package unnamed;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.ZonedDate;

/**
 * The date and time a time setting shows: the one read from the terminal's clock, and the one it
 * holds to write.
 */
public interface DateTimeSource extends CompoundListener {

    ZonedDate getCurrentDateTime();

    ZonedDate getDeviceDateTime();

    ZonedDate reset();
}
