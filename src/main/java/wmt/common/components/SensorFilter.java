/*
 * Sample filter that accepts a sensor event or a selected date unless filter.isBeforeLast is true
 * for its time. The same test is used for both.
 */
package wmt.common.components;

import unnamed.HistoryPanel;

import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.SensorEvent;

public final class SensorFilter extends AbstractSampleFilter implements SampleFilter {
	private final HistoryPanel filter;

	public SensorFilter(String name, HistoryPanel filter) {
		super(name);
		this.filter = filter;
	}

	public final boolean accepts(SensorEvent sensor) {
		return !this.filter.isBeforeLast(sensor.getTime());
	}

	public final boolean acceptsSelection(ZonedDate selection) {
		return !this.filter.isBeforeLast(selection);
	}
}
