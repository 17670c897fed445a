/*
 * Name-tagged identity token; equality is by reference, since equals is not overridden.
 */
package wmt.common.sensormodels;

public final class SensorId {
	private SensorId(String something, byte b) {
	}

	SensorId(final String something) {
		this(something, (byte) 0);
	}
}
