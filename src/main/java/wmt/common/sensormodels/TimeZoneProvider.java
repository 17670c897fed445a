package wmt.common.sensormodels;

import java.util.TimeZone;

/**
 * Provides the time zone used when displaying date and time.
 */
public interface TimeZoneProvider {

	/**
	 * Returns the time zone.
	 *
	 * @return the time zone
	 */
	public TimeZone getTimeZone();

	/**
	 * Indicates whether daylight saving time adjustment is enabled.
	 *
	 * @return <code>true</code>, if daylight saving time adjustment is enabled,
	 *         <code>false</code> otherwise.
	 */
	public boolean isDaylightSavingEnabled();
}
