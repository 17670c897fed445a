package wmt.common.components;

import unnamed.HistoryPanel;

import wmt.common.framework.ModelElement;
import wmt.common.sensormodels.Sensor;

public final class SensorFilter extends AbstractSampleFilter implements SampleFilter {
	private final HistoryPanel filter;

	public SensorFilter(String name, HistoryPanel filter) {
		super(name);
		this.filter = filter;
	}

	public final boolean accepts(Sensor sensor) {
		boolean ret = !this.filter.matches(sensor.getModelElement());
		return ret;
	}

	@Override
	public final boolean acceptsSelection(ModelElement selection) {
		boolean ret = !this.filter.matches(selection);
		return ret;
	}
}
