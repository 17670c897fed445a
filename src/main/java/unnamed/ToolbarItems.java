package unnamed;

import wmt.common.components.MeasurementType;
import wmt.common.components.PeriodDataKey;
import wmt.common.components.PortRole;

/**
 * Ethernet chart model. Each getter except the result and cursor builds a new ScaledValueFunction
 * per call, so callers should not rely on identity between calls.
 */
public final class ToolbarItems implements ChartModel {
	private final DateSource context;
	private PowerSensorModel settings = new PowerSensorModel();
	/**
	 * Highlights the ETHERNET measurement with no port role.
	 */
	private RangeHighlighter presenter = new RangeHighlighter(
			new PeriodDataKey(MeasurementType.ETHERNET, PortRole.none));

	public ToolbarItems(DateSource context) {
		this.context = context;
	}

	public final ChartRenderer getResult() {
		return presenter;
	}

	public final Evaluator2 getCursor() {
		return settings;
	}

	public final Evaluator2 getZoom() {
		return OffsetStrategies.PRIMARY;
	}

	public final Evaluator2 getPan() {
		return OffsetStrategies.SECONDARY;
	}

	public final DateSource getOptions() {
		return context;
	}

	public final Evaluator2 getRange() {
		// The processor chosen for each getter does not follow getter order. Keep these pairings
		// when editing.
		return new ScaledValueFunction(ProcessorRegistry.seventhProcessor);
	}

	public final Evaluator2 getBaseline() {
		return new ScaledValueFunction(ProcessorRegistry.firstProcessor);
	}

	public final Evaluator2 getThresholdA() {
		return new ScaledValueFunction(ProcessorRegistry.secondProcessor);
	}

	public final Evaluator2 getThresholdB() {
		return new ScaledValueFunction(ProcessorRegistry.thirdProcessor);
	}

	public final Evaluator2 getAxisX() {
		return new ScaledValueFunction(ProcessorRegistry.eleventhProcessor);
	}

	public final Evaluator2 getAxisY() {
		return new ScaledValueFunction(ProcessorRegistry.twelfthProcessor);
	}

	public final Evaluator2 getGrid() {
		return new ScaledValueFunction(ProcessorRegistry.thirteenthProcessor);
	}

	public final Evaluator2 getMarkers() {
		return new ScaledValueFunction(ProcessorRegistry.fourteenthProcessor);
	}

	public final Evaluator2 getLegend() {
		return new ScaledValueFunction(ProcessorRegistry.fifteenthProcessor);
	}

	public final Evaluator2 getTooltip() {
		return new ScaledValueFunction(ProcessorRegistry.sixteenthProcessor);
	}

	public final Evaluator2 getStyle() {
		return new ScaledValueFunction(ProcessorRegistry.seventeenthProcessor);
	}

	public final Evaluator2 getFormat() {
		return new ScaledValueFunction(ProcessorRegistry.ninthProcessor);
	}

	public final Evaluator2 getBorder() {
		return new ScaledValueFunction(ProcessorRegistry.eighthProcessor);
	}

	public final Evaluator2 getPadding() {
		return new ScaledValueFunction(ProcessorRegistry.fourthProcessor);
	}

	public final Evaluator2 getOverlay() {
		return new ScaledValueFunction(ProcessorRegistry.fifthProcessor);
	}

	public final Evaluator2 getHighlight() {
		return new ScaledValueFunction(ProcessorRegistry.sixthProcessor);
	}

	/**
	 * No selection evaluator, so callers must handle null here.
	 */
	public final Evaluator2 getSelection() {
		return null;
	}

	public final Evaluator2 getAnnotations() {
		return new ScaledValueFunction(ProcessorRegistry.tenthProcessor);
	}

	public final Evaluator2 getFilter() {
		return new ScaledValueFunction(ProcessorRegistry.defaultProcessor);
	}
}
