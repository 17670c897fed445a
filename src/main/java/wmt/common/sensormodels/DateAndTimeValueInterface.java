/*
 * Joins CompoundListener and TimeZoneProvider and adds two ZonedDate getters, getDateAndTime and
 * getNow.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;
import wmt.common.framework.ZonedDate;

/**
 * A model of the terminal's clock: its current date and time in the terminal's time zone.
 */
public interface DateAndTimeValueInterface extends CompoundListener, TimeZoneProvider {
    ZonedDate getDateAndTime();

    ZonedDate getNow();
}
