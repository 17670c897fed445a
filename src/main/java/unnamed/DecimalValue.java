/*
 * Holds a BigDecimal value with a min and a max, all kept at decimalPlaces scale and, when
 * rounding is active, snapped to multiples of a resolution. Each setter passes its input through
 * roundValue and fires a FlaggedAdapter event to registered StateChangeListeners only when the
 * stored number changes. Subclasses call configure to set resolution, bounds and rounding
 * together. createFormat and getName4 render the value with exactly decimalPlaces fraction digits.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DecimalValue implements NamedValue2
{

   /**
    * Each stored BigDecimal ends at scale decimalPlaces because roundValue always finishes with
    * setScale, so the BigDecimal.equals checks in the setters compare like with like.
    */
   protected BigDecimal value = new BigDecimal(BigInteger.valueOf(0), 0);
   private BigDecimal resolution = new BigDecimal(BigInteger.valueOf(1), 0);
   private int decimalPlaces = 0;
   protected BigDecimal min = new BigDecimal(BigInteger.valueOf(0), 0);
   protected BigDecimal max = new BigDecimal(BigInteger.valueOf(1), 0);
   private boolean roundingActive = false;
   private String label = "";
   private List listeners = new ArrayList();

   public void setValue(BigDecimal newValue)
   {
      // Truncates extra digits toward zero first (mode 1, ROUND_DOWN), so the later setScale in
      // roundValue cannot throw when rounding is off; for example, 2.567 with two places becomes
      // 2.56.
      newValue = newValue.setScale(decimalPlaces, 1);
      // Mode 5 is ROUND_HALF_DOWN: with resolution 0.5 and one place, 1.3 gives 1.3/0.5 = 2.6,
      // which rounds to 3, and 3 times 0.5 is 1.5.
      BigDecimal rounded = roundValue(newValue, 5);
      if (!rounded.equals(value))
      {
         value = rounded;
         notifyListeners();
      }
   }

   protected boolean isBelowMin(BigDecimal decimal)
   {
      if (decimal.compareTo(min) < 0)
      {
         return true;
      }
      return false;
   }

   protected final boolean isAboveMax(BigDecimal decimal)
   {
      if (decimal.compareTo(max) > 0)
      {
         return true;
      }
      return false;
   }

   public final BigDecimal getValue6()
   {
      return value;
   }

   public void setResolution(BigDecimal resolution, int places)
   {
      if (resolution.signum() <= 0)
      {
         throw new IllegalArgumentException(
            "resolution must be greater than zero");
      }
      if (places < 0)
      {
         throw new IllegalArgumentException("decimal places must be >= 0");
      }
      if (this.decimalPlaces != places || this.resolution != resolution)
      {
         this.decimalPlaces = places;
         this.resolution = resolution;
         // Bounds and value are re-rounded at the new scale; with rounding off, a bound whose
         // nonzero digits go past the new places makes setScale throw ArithmeticException.
         min = roundValue(min, 0);
         max = roundValue(max, 5);
         value = roundValue(value, 5);
         notifyListeners();
      }
   }

   public final BigDecimal getResolution()
   {
      return resolution;
   }

   public final int getDecimalPlaces()
   {
      return decimalPlaces;
   }

   public void setMin(BigDecimal newMin)
   {
      // Mode 0 is ROUND_UP, so with rounding active a minimum of 0.25 at resolution 0.1 becomes
      // 0.3.
      BigDecimal rounded = roundValue(newMin, 0);
      if (!rounded.equals(min))
      {
         min = rounded;
         notifyListeners();
      }
   }

   public final BigDecimal getMin()
   {
      return min;
   }

   public void setMax(BigDecimal newMax)
   {
      // Mode 1 is ROUND_DOWN, so the same 0.25 given as a maximum becomes 0.2.
      BigDecimal rounded = roundValue(newMax, 1);
      if (!rounded.equals(max))
      {
         max = rounded;
         notifyListeners();
      }
   }

   public final BigDecimal getMax()
   {
      return max;
   }

   public final void setLabel(String label)
   {
      this.label = label;
   }

   public String toString()
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append("value=");
      buffer.append(value);
      buffer.append(", ");
      buffer.append("resolution=");
      buffer.append(resolution);
      buffer.append(", ");
      buffer.append("rounding active=");
      buffer.append(roundingActive);
      buffer.append(", ");
      buffer.append("decimal places=");
      buffer.append(decimalPlaces);
      buffer.append(", ");
      buffer.append("min=");
      buffer.append(min);
      buffer.append(", ");
      buffer.append("max=");
      buffer.append(max);
      buffer.append(", ");
      String content = buffer.toString();
      return getClass().getName() + "[" + content + "]";
   }

   public BigDecimal roundValue(BigDecimal decimal, int roundingMode)
   {
      if (roundingActive)
      {
         // Divides to a whole count of resolution steps using the given mode, multiplies back,
         // then rescales with the same mode.
         decimal =
            decimal.divide(resolution, 0, roundingMode).multiply(resolution).
            setScale(decimalPlaces, roundingMode);
      }
      else
      {
         // Without a rounding mode, setScale throws ArithmeticException if any digit past
         // decimalPlaces is nonzero: 1.20 to one place works, 1.25 does not.
         decimal = decimal.setScale(decimalPlaces);
      }
      return decimal;
   }

   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (!(o instanceof CyclicBigDecimalRange))
      {
         return false;
      }

      final DecimalValue other = (DecimalValue) o;

      // Compares every field, label and value included; BigDecimal.equals also requires equal
      // scale.
      if (decimalPlaces != other.decimalPlaces)
      {
         return false;
      }
      if (roundingActive != other.roundingActive)
      {
         return false;
      }
      if (max != null ? !max.equals(other.max) : other.max != null)
      {
         return false;
      }
      if (min != null ? !min.equals(other.min) : other.min != null)
      {
         return false;
      }
      if (resolution != null ? !resolution.equals(other.resolution) :
          other.resolution != null)
      {
         return false;
      }
      if (label != null ? !label.equals(other.label) : other.label != null)
      {
         return false;
      }
      if (value != null ? !value.equals(other.value) : other.value != null)
      {
         return false;
      }

      return true;
   }

   public final boolean isInRange()
   {
      return !isAboveMax(value) && !isBelowMin(value);
   }

   public final boolean isValidRange()
   {
      return max.compareTo(min) >= 0;
   }

   protected final void configure(BigDecimal min, BigDecimal max,
                                  BigDecimal resolution, int places,
                                  boolean rounding)
   {
      // Resolution goes first so that min and max are rounded at the new scale. roundingActive is
      // set only after setMin and setMax, so the bounds snap to resolution only if rounding was
      // already on. The final rounding of value fires no event.
      setResolution(resolution, places);
      setMin(min);
      setMax(max);
      roundingActive = rounding;
      value = roundValue(value, 5);
   }

   public final DecimalFormat createFormat()
   {
      DecimalFormat format = new DecimalFormat();
      // With two places the pattern is #0.##, and the fraction-digit limits force two digits, so
      // 3.5 prints as 3.50.
      StringBuffer buffer = new StringBuffer("#0");
      if (decimalPlaces > 0)
      {
         buffer.append('.');
         for (int i = 0; i < decimalPlaces; i++)
         {
            buffer.append('#');
         }
      }
      format.applyPattern(buffer.toString());
      format.setMaximumFractionDigits(decimalPlaces);
      format.setMinimumFractionDigits(decimalPlaces);
      format.setGroupingUsed(true);
      return format;
   }

   protected final void notifyListeners()
   {
      FlaggedAdapter event = new FlaggedAdapter(this);
      List list = listeners;
      StateChangeListener listener;
      // The update clause calls onStateChanged after each next, so listeners are notified in
      // registration order; a listener that adds or removes listeners during the call makes the
      // ArrayList iterator throw ConcurrentModificationException.
      for (Iterator iterator = list.iterator(); iterator.hasNext(); listener.
           onStateChanged(event))
      {
         listener = (StateChangeListener) iterator.next();
      }

   }

   public final void addItem(StateChangeListener listener)
   {
      listeners.add(listener);
   }

   public final void removeItem(StateChangeListener listener)
   {
      listeners.remove(listener);
   }

   public final Object getValue()
   {
      return value;
   }

   public final void setValue(Object obj)
   {
      setValue((BigDecimal) obj);
   }

   public final String getName4()
   {
      DecimalFormat format = createFormat();
      return format.format(value.doubleValue());
   }

   public final String getDescription()
   {
      return null;
   }
}
