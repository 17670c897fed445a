package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a set of renderers on one shared value axis and repaints the canvas
 * whenever the rounded axis range changes.
 */

public class AxisLayout {

	private final double scale;
	private final List items = new ArrayList();
	private wmt.common.components.PaintLayerPanel canvas;
	private double minValue;
	private double maxValue;
	private double requestedMax;
	private double axisMin, axisMax;

	
	/**
	 * Constructor
	 * 
	 * @param mapScale
	 */
	public AxisLayout(double mapScale) {
		// The canvas is created once here and shared by all renderers added later.
		scale = mapScale;
		canvas = new wmt.common.components.PaintLayerPanel();
	}

	/**
	 * Adds a renderer with the current axis range and grows the canvas sizes to fit it.
	 * @param optionsMap
	 */
	public final void addItem(ChartRenderer optionsMap) {
		if (optionsMap == null)
			return;
		// A new renderer takes the current axis range, since updateAxis only pushes limits when
		// they change.
		optionsMap.setEnd(axisMax); //passes axis max
		optionsMap.setStart(axisMin); //passes axis min
		items.add(optionsMap);
		canvas.addPainter(optionsMap);
		Dimension optionsMapDimension = canvas.getMinimumSize();
		// Both sizes start from the canvas minimum size, so the preferred size grows from the
		// minimum size, not from the previous preferred size.
		canvas.setMinimumSize(NumericUtils.maxSize(optionsMapDimension,
				optionsMap.getMinimumSize()));
		canvas.setPreferredSize(NumericUtils.maxSize(optionsMapDimension, optionsMap.getPreferredSize()));
		canvas.validate();
	}
	
	
	/**
	 * Passes the source to every renderer and recomputes the axis range.
	 * @param chartStyle
	 */
	public final void applyStyle(IndexedSource chartStyle) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ChartRenderer optionsMap = (ChartRenderer) iterator.next();
			optionsMap.setAlignment(chartStyle);
		}

		recomputeBounds();
	}
	
	
	public final double getScale() {
		return scale;
	}
	
	
	public final wmt.common.components.PaintLayerPanel getCanvas() {
		return canvas;
	}
	
	
	/**
	 * Sets the lowest maximum the axis has to show and updates the axis.
	 * @param cppModuleSpecified
	 */
	public final void setRequestedMax(double cppModuleSpecified) {
		requestedMax = cppModuleSpecified;
		updateAxis();
	}

	
	/**
	 * Recalculates the lowest and highest value over all renderers, keeping the range at least 1 wide, and updates the axis.
	 */
	public final void recomputeBounds() {
		// Starting at 0 keeps zero within the range even when every value is positive or every
		// value is negative.
		minValue = 0.0D;
		maxValue = 0.0D;

		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ChartRenderer optionsMap = (ChartRenderer) iterator.next();
			minValue = NumericUtils.min(minValue, optionsMap.getStart());
			maxValue = NumericUtils.max(maxValue, optionsMap.getEnd());
		}

		// Keeps the range at least 1 wide; with all values 0 the maximum becomes 1.
		maxValue = Math.max(maxValue, minValue + 1.0D);
		updateAxis();
	}

	
	/**
	 * Rounds the axis limits and pushes changed limits to the renderers, repainting the canvas.
	 */
	private void updateAxis() {
		// The requested maximum is a lower limit; higher data still raises the axis beyond it.
		double MaxScaleDigitForMap = NiceRounding.roundUpNice(Math.max(
				maxValue, requestedMax));
		// Renderers are updated and the canvas buffers cleared and repainted only when the rounded
		// limit really changes.
		if (MaxScaleDigitForMap != axisMax) {
			axisMax = MaxScaleDigitForMap;
			ChartRenderer optionsMap;
			for (Iterator iterator = items.iterator(); iterator.hasNext(); optionsMap
					.setEnd(MaxScaleDigitForMap))
				optionsMap = (ChartRenderer) iterator.next();

			canvas.clearBuffers();
			canvas.repaint();
		}
		
		// The minimum is never above 0 and is rounded with the same function as the maximum.
		double MinScaleDigitForMap = NiceRounding.roundUpNice(Math.min(
				minValue, 0.0D));
		if (MinScaleDigitForMap != axisMin) {
			axisMin = MinScaleDigitForMap;
			ChartRenderer optionsMap;
			for (Iterator iterator = items.iterator(); iterator.hasNext(); optionsMap
					.setStart(MinScaleDigitForMap))
				optionsMap = (ChartRenderer) iterator.next();

			canvas.clearBuffers();
			canvas.repaint();
		}
	}

	
	public final void applyOptions(AxisScale locationstyle) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ChartRenderer optionsMap = (ChartRenderer) iterator.next();
			optionsMap.setAxis(locationstyle);
		}
	}

	public final void applyMode(int kopterOptionsScale) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ChartRenderer optionsMap = (ChartRenderer) iterator.next();
			optionsMap.setHeight(kopterOptionsScale);
		}
	}

	
	/**
	 * Hands the callout of each renderer, if it has one for the canvas size, to the painter.
	 * @param optionsPainter
	 */
	public final void paintItems(ComponentPainter optionsPainter) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ChartRenderer optionsMap = (ChartRenderer) iterator.next();
			// Renderers that return null for the current canvas size add no callout.
			CallOut callOut = optionsMap.getLayout(canvas.getSize());
			if (callOut != null)
				optionsPainter.addItem(canvas, callOut);
		}
	}
	
}
