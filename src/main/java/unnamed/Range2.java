package unnamed;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * A range between a lower and an upper value.
 */
public final class Range2
   {
   /** The lower bound of the range. */
   private final BigDecimal low;
   /** The upper bound of the range. */
   private final BigDecimal high;

   /**
    * Create a pair of values in a range.
    *
    * @param low the lower value for the range.
    * @param high the upper value for the range.
    */
   public Range2(final BigDecimal low, final BigDecimal high)
      {
      // The bounds are not checked: low may exceed high, and either may be null.
      this.low = low;
      this.high = high;
      } // Range2()

   public Range2(final Range2 base)
      {
      // The copy shares the same BigDecimal objects, which are immutable.
      this(base.low, base.high);
      } // Range2()

   /**
    * Fetch the lower value of the range.
    *
    * @return the lower bound for the range.
    */
   public final BigDecimal getLow()
      {
      return low;
      } // getLow()

   /**
    * Fetch the upper value of the range.
    * @return the upper bound for the range.
    */
   public final BigDecimal getHigh()
      {
      return high;
      } // getHigh()

   public final boolean equals(final Object arg)
      {
      if (!(arg instanceof Range2))
         {
         return false;
         }
      Range2 probe = (Range2)arg;
      if (Objects.equals(this.low, probe.low) && Objects.equals(this.high, probe.high))
         {
         return true;
         }
         return false;
      } // equals()

   public final String toString()
      {
      StringBuffer text = new StringBuffer();
      // Yields for example "1.5 to 3"; a null bound prints as "null".
      return text.append(this.low).append(" to ").append(this.high).toString();
      } // toString()
   } // public final class Range2
