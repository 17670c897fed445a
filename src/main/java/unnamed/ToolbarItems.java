/*
 * Chart model that hands out a renderer, a cursor function, zoom and pan strategies and a set of
 * value functions. Most of the value functions wrap one ProcessorRegistry processor in a new
 * ScaledValueFunction. The date context given to the constructor is returned unchanged by
 * getOptions. The renderer and the cursor are single instances shared across calls, while each
 * value-function getter builds a new object on every call.
 */
package unnamed;

import wmt.common.components.MeasurementType;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;

public final class ToolbarItems implements ChartModel {
	private final DateSource context;
	private PowerSensorModel settings = new PowerSensorModel();
	/**
	 * The renderer is bound to Ethernet measurements with the port role none.
	 */
	private RangeHighlighter presenter = new RangeHighlighter(
			new PeriodDataKey(MeasurementType.ETHERNET, PortRole.none));

	public ToolbarItems(DateSource context) {
		this.context = context;
	}

	public final ChartRenderer getResult() {
		return presenter;
	}

	public final IndexedSourceFunction getCursor() {
		return settings;
	}

	public final IndexedSourceFunction getZoom() {
		// Zoom and pan return the shared PRIMARY and SECONDARY strategies rather than new objects.
		return OffsetStrategies.PRIMARY;
	}

	public final IndexedSourceFunction getPan() {
		return OffsetStrategies.SECONDARY;
	}

	public final DateSource getOptions() {
		return context;
	}

	public final IndexedSourceFunction getRange() {
		// Getters do not map to processors in sequence (range uses the seventh, baseline the
		// first), so check each pairing when editing.
		return new ScaledValueFunction(ProcessorRegistry.seventhProcessor);
	}

	public final IndexedSourceFunction getBaseline() {
		return new ScaledValueFunction(ProcessorRegistry.firstProcessor);
	}

	public final IndexedSourceFunction getThresholdA() {
		return new ScaledValueFunction(ProcessorRegistry.secondProcessor);
	}

	public final IndexedSourceFunction getThresholdB() {
		return new ScaledValueFunction(ProcessorRegistry.thirdProcessor);
	}

	public final IndexedSourceFunction getAxisX() {
		return new ScaledValueFunction(ProcessorRegistry.eleventhProcessor);
	}

	public final IndexedSourceFunction getAxisY() {
		return new ScaledValueFunction(ProcessorRegistry.twelfthProcessor);
	}

	public final IndexedSourceFunction getGrid() {
		return new ScaledValueFunction(ProcessorRegistry.thirteenthProcessor);
	}

	public final IndexedSourceFunction getMarkers() {
		return new ScaledValueFunction(ProcessorRegistry.fourteenthProcessor);
	}

	public final IndexedSourceFunction getLegend() {
		return new ScaledValueFunction(ProcessorRegistry.fifteenthProcessor);
	}

	public final IndexedSourceFunction getTooltip() {
		return new ScaledValueFunction(ProcessorRegistry.sixteenthProcessor);
	}

	public final IndexedSourceFunction getStyle() {
		return new ScaledValueFunction(ProcessorRegistry.seventeenthProcessor);
	}

	public final IndexedSourceFunction getFormat() {
		return new ScaledValueFunction(ProcessorRegistry.ninthProcessor);
	}

	public final IndexedSourceFunction getBorder() {
		return new ScaledValueFunction(ProcessorRegistry.eighthProcessor);
	}

	public final IndexedSourceFunction getPadding() {
		return new ScaledValueFunction(ProcessorRegistry.fourthProcessor);
	}

	public final IndexedSourceFunction getOverlay() {
		return new ScaledValueFunction(ProcessorRegistry.fifthProcessor);
	}

	public final IndexedSourceFunction getHighlight() {
		return new ScaledValueFunction(ProcessorRegistry.sixthProcessor);
	}

	public final IndexedSourceFunction getSelection() {
		// Callers must handle a null selection function; unlike the other value-function getters,
		// this one builds no ScaledValueFunction.
		return null;
	}

	public final IndexedSourceFunction getAnnotations() {
		return new ScaledValueFunction(ProcessorRegistry.tenthProcessor);
	}

	public final IndexedSourceFunction getFilter() {
		// The filter function is the only one built on the default processor.
		return new ScaledValueFunction(ProcessorRegistry.defaultProcessor);
	}
}
