/*
 * Keeps three right-aligned labels for one TableColumnSpec. update evaluates the spec's first
 * function over an interval and stores the result; it puts that result divided by the interval
 * length in the value label, and that ratio times the second function's result in the min label.
 * updateMaxLabel divides the stored value by a caller's divisor.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

public final class ReadoutLabels
{
   public static final Border BORDER = BorderFactory.createEmptyBorder(0, 6, 0, 6);
   private final IndexedSource formatter;
   private final TableColumnSpec source;
   private final JLabel valueLabel;
   private final JLabel minLabel;
   private final JLabel maxLabel;
   private double currentValue;

   public ReadoutLabels(IndexedSource formatter, TableColumnSpec source)
   {
      this.formatter = formatter;
      this.source = source;
      valueLabel = createLabel();
      minLabel = createLabel();
      maxLabel = createLabel();
   }

   private JLabel createLabel()
   {
      JLabel label = new JLabel("", 4);
      label.setOpaque(true);
      label.setBorder(BORDER);
      label.setForeground(source.getLabel().getColor());
      Color color = source.getLabel().getLightColor();
      int i = color.getAlpha();
      int j = 255 - i;
      // Composites the light colour over white by its alpha: each channel is (255-a) + a*c/255, so
      // alpha 128 with red 0 gives 127.
      label.setBackground(new Color(j + i * color.getRed() / 255,
                                    j + i * color.getGreen() / 255,
                                    j + i * color.getBlue() / 255));
      return label;
   }

   public final void update(IntInterval interval)
   {
      currentValue = computeValue(source.getFirst(), interval);
      // A zero-length interval makes this double division infinite or NaN instead of throwing.
      double d = currentValue / (interval.getEnd() - interval.getStart());
      if (source.getFirstEditor() != null)
      {
         valueLabel.setText(source.getFirstEditor().format(d));
      }
      if (source.getSecond() != null)
      {
         double d1 = computeValue(source.getSecond(), interval);
         minLabel.setText(source.getSecondEditor().format(d * d1));
      }
   }

   public final void updateMaxLabel(double d)
   {
      // Uses the raw value from the last update, or zero before any update.
      maxLabel.setText(source.getThirdEditor().format(currentValue / d));
   }

   public final double getCurrentValue()
   {
      return currentValue;
   }

   private double computeValue(IndexedSourceFunction evaluator, IntInterval interval)
   {
      // The units always come from the first function, even when the second one is being
      // evaluated.
      return source.getFirst().getUnits().evaluate(evaluator, formatter,
         interval);
   }

   public final JComponent getValueLabel()
   {
      return valueLabel;
   }

   public final JComponent getMinLabel()
   {
      return minLabel;
   }

   public final JComponent getMaxLabel()
   {
      return maxLabel;
   }
}
