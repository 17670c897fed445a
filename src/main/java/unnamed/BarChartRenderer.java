package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import wmt.common.components.ColorCode;

public final class BarChartRenderer implements ChartRenderer {

   // ---------------------------------------------------------------
   //  Class Variables

   // Model providing the values.
   private IndexedSource range;

   // Index of the element under the cursor.
   private int index;

   // Bar attributes.
   private TableColumnSpec dataA; // lower end of each bar
   private TableColumnSpec dataB; // divider within each bar, and the bar colours
   private TableColumnSpec dataC; // upper end of each bar

   private AxisScale scale;
   private double minY;
   private double maxY;

   //----------------------------------------------------------------
   /**
    * Creates a new <code>BarChartRenderer</code> instance.
    */
   public BarChartRenderer(TableColumnSpec dataA, TableColumnSpec dataB, TableColumnSpec dataC) {

      // Keep store.
      this.dataA = dataA;
      this.dataB = dataB;
      this.dataC = dataC;
   }

   //----------------------------------------------------------------
   /**
    * Sets the scalar used for converting element index to screen coordinate. 
    *
    * @param pScalar            the instance used to convert index to screen 
    *                           coordinate.
    */
   public final void setAxis(AxisScale pScalar) {

      // Keep store.
      scale = pScalar;
   }

   //----------------------------------------------------------------
   /**
    * Sets the lower end value for this view. <P>
    */
	public final void setStart(double min)
	{
	   this.minY = min;
	}
	
	//----------------------------------------------------------------
	/**
	 * Sets the upper end value for this view.
	 */
	public final void setEnd(double max) 
	{
		this.maxY = max;
	}

   //----------------------------------------------------------------
   /**
    * Computes the minimum value currently represented by this view. <P>
    * The value is taken from the lower end of each bar.
    *
    * @return double            the minimum value.
    */
   public final double getStart() {

      // End now if nothing to render.
      if (range == null) {
         return (Double.NaN);
      }

      // Look for min.
      double rMax = Double.NaN;
      // Only indices from capacity() up to size() - 1 are scanned, so elements below capacity()
      // never affect the minimum; with no such elements the result stays NaN.
      for (int i = range.firstHeldIndex(); i < range.size(); ++i) {
         // Starts from NaN, so NumericUtils.min is expected to let the first real value replace
         // it; the minimum comes from the lower-end column only.
         rMax = NumericUtils.min(rMax, dataA.getFirst().evaluate(range, i));
      }

      return (rMax);
   }

   //----------------------------------------------------------------
   /**
    * Computes the maximum value currently represented by this view. <P>
    * The value is taken from the upper end of each bar.
    *
    * @return double            the maximum value.
    */
   public final double getEnd() {

      // End now if nothing to render.
      if (range == null) {
         return (Double.NaN);
      }

      // Look for max.
      double rMax = Double.NaN;
      // Same window as getStart: indices capacity() to size() - 1, NaN when that window is
      // empty.
      for (int i = range.firstHeldIndex(); i < range.size(); ++i) {
         // The maximum comes from the upper-end column only, so a divider value above it does not
         // widen the scale.
         rMax = NumericUtils.max(rMax, dataC.getFirst().evaluate(range, i));
      }

      return (rMax);
   }

   //----------------------------------------------------------------
   /**
    * Sets the model providing the values to be represented.
    *
    * @param pModel             the model implementing the values to be 
    *                           represented.
    */
   public final void setAlignment(IndexedSource pModel) {

      // Keep store.
      range = pModel;
   }

   //----------------------------------------------------------------
   /**
    * Provides the callout details for the current location.
    *
    * @param pChartSize         the size of the chart.
    *
    * @return CallOut           the callout details; or <code>null</code> if
    *                           there is nothing to display.
    */
   public final CallOut getLayout(Dimension pChartSize) {

      // End now if irrelevant.
      if ((range == null)
          || (index < range.firstHeldIndex())
          || (index >= range.size())) {
         return (null);
      }

      // Prepare details.
      double values = dataB.getFirst().evaluate(range, index);
      double valuer = dataA.getFirst().evaluate(range, index);
      double valuef = dataC.getFirst().evaluate(range, index);
      // Adding 0.5 places the callout at the horizontal middle of the bar; bar i spans indexToX(i)
      // to indexToX(i + 1).
      int x = indexToX(index + 0.5f);
      // The callout is anchored vertically at the divider value, not at either end of the bar.
      int y = valueToY(pChartSize, values);

      StringBuffer sb = new StringBuffer();

      // append the RSL
      sb.append(dataA.getFirstEditor().format(valuer));
      sb.append(new StringBuffer().append(" ").append(Messages.getText("COMMON_TO")).append(" ").toString());
      sb.append(dataC.getFirstEditor().format(valuef));

      return (new CallOut(x, y, new ColorCode(Messages.getText("COMMON_RSL"),dataB.getLabel().getColor()), sb.toString()));
   }

   //----------------------------------------------------------------
   /**
    * Maps a specified value to a vertical coordinate.
    *
    * @param pVertical          The bounds of the drawing areas.
    * @param pValue             The value to convert.
    *
    * @return int               The vertical coordinate. 
    */
   private int valueToY(Dimension pVertical, double pValue) {

      // Special case: NaN
      if (Double.isNaN(pValue)) {
         // A NaN value maps to the bottom edge, one pixel below the lowest drawable row (height -
         // 1).
         return (pVertical.height);
      }

      // Calculate the result.
      double rNormal = (double)(pVertical.height - 1);
      double rDelta = pValue - minY;
      rNormal *= rDelta;
      // maxY equal to minY divides by zero here; the double result becomes infinite or NaN, and
      // the int cast then saturates or yields 0.
      rNormal /= (maxY - minY);
      return ((int)Math.round(pVertical.height - 1 - rNormal));
   }

	//----------------------------------------------------------------
	/*
	 * Maps an element index to a horizontal coordinate.
	 */
	private int indexToX(float pIndex)
	{
		// Requires setAxis to have been called; a null scale throws here.
		return scale.toPixel(pIndex);
	}

   //----------------------------------------------------------------
   /**
    * Determines where in the RSL history this cursor is.
    *
    * @param pIndex             the index for the current events.
    */
   public final void setHeight(int pIndex) {

      // Keep store.
      index = pIndex;
   }

   //----------------------------------------------------------------
   /**
    * Provides the preferred size of this chart.
    */
   public final Dimension getPreferredSize() {

      return (new Dimension(0, 24));
   }

   public final Dimension getMinimumSize() {

      return (new Dimension(0, 24));
   }

   //----------------------------------------------------------------
   /**
    * Draws the chart background. <P>
    * Nothing is drawn.
    *
    * @param pGc                the graphics context to be drawn upon.
    * @param pChartSize         the size of the chart.
    */
   public final void paintBackground(Graphics2D pGc, Dimension pChartSize) {

      // nothing to do
   }

   //----------------------------------------------------------------
   /**
    * Draws the bars for this chart. <P>
    *
    * @param pGc                the graphics context to be drawn upon.
    * @param pChartSize         the size of the chart.
    */
   public final void paintContent(Graphics2D pGc, Dimension pChartSize) {

      // Nothing to do when no values to draw.
      if ((range == null) || (!scale.hasSpan())) {
         return;
      }

      // Request anti-aliased display.
      pGc.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);

      // Only the clip area is redrawn, so the index window is derived from the clip rectangle
      // rather than the whole chart.
      Rectangle wClip = pGc.getClipBounds();

      // Determine what range to render.
      int rMin = Math.max(range.firstHeldIndex(), scale.toPixelRounded(wClip.x) - 1);
      // Clamped to the last valid index and to at least 0 on the right.
      int rMax = Math.min(range.size() - 1, Math.max(0, scale.toPixelRounded(wClip.x + wClip.width)));

      // Ready to draw?
      if (rMax < rMin) {
         return;
      }

      // For each item, prepare and draw it.
      int xStart;
      int vstart;
      int xWidth;
      int vHeight;
      for (int i = rMin; i <= rMax; ++i) {

         // Convert values to vertical.
         int yr = valueToY(pChartSize, dataB.getFirst().evaluate(range, i));
         int yf = valueToY(pChartSize, dataA.getFirst().evaluate(range, i));
         int yp = valueToY(pChartSize, dataC.getFirst().evaluate(range, i));

         // Convert index to horizontal.
         xStart = indexToX((float)i);
         // Width is the distance to the next index position, so neighbouring bars touch without
         // gaps.
         xWidth = indexToX((float)(i + 1)) - xStart;

         // Prepare measures, and draw the bar.
         vstart = yf;
         // The bar runs from the upper end yp down to the lower end yf; if the upper value is
         // below the lower one the height is negative and fillRect draws nothing.
         vHeight = vstart - yp;
         pGc.setColor(dataB.getLabel().getFillColor());
         pGc.fillRect(xStart, yp, xWidth, vHeight);
         pGc.setColor(dataB.getLabel().getColor());
         pGc.drawRect(xStart, yp, xWidth, vHeight);

         // Draw sub divider.
         if ((yr != vstart) && (yr != yp)) {
            pGc.drawLine(xStart, yr, xStart + xWidth, yr);
         }
      }

      // Restores the default hint so later painting on the shared graphics context is not
      // anti-aliased.
      pGc.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_DEFAULT);
   }

   //----------------------------------------------------------------
   /**
    * Draws the values for this chart. <P>
    * Nothing is drawn.
    *
    * @param pGc                the graphics context to be drawn upon.
    * @param pChartSize         the size of the chart.
    */
   public final void paintOverlay(Graphics2D pGc, Dimension pChartSize) {

      // nothing to do
   }
}
