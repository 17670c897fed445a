/*
 * Holds a start and end sample (time and value) together with a count, rate, offset, duration and
 * limit, all set through plain setters. Equality and hashing cover all nine fields. Two shared
 * DecimalFormat instances are provided for display as an integer or in scientific notation.
 */
package wmt.common.framework;

import java.text.DecimalFormat;

/**
 * A Measurement contains the before and after values along with the time that these values were
 * gathered.
 */
public final class Measurement
{
   private long startTime;
   private double startValue;
   private long endTime;
   private double endValue;
   private long offset;
   private long count = 0;
   private double rate = 0;
   private long duration;
   private long limit;
   /**
    * These are static and shared by every caller. DecimalFormat is not synchronized, so concurrent
    * use of one instance needs outside coordination.
    */
   private static DecimalFormat integerFormat;
   private static DecimalFormat exponentFormat;

   static
   {
      integerFormat = new DecimalFormat();

      // Rounds to a whole number using DecimalFormat's default half-even rounding. For example,
      // 12.6 formats as "13".
      integerFormat.applyPattern("#0");
      integerFormat.setMaximumFractionDigits(0);
      integerFormat.setMinimumFractionDigits(0);

      exponentFormat = new DecimalFormat();

      // Uses two decimals and an exponent. For example, 12345 formats as "1.23E4".
      exponentFormat.applyPattern("0.00E0");
   }

   public Measurement()
   {
      this.startTime = 0;
      this.startValue = 0;
      this.endTime = 0;
      this.endValue = 0;
      this.duration = 0;
      this.limit = 0;
   }

   /**
    * Only the two times, the count and the duration are checked. A measurement that has only
    * values, rate, offset or limit set still counts as empty.
    */
   public final boolean isEmpty()
   {
      return (endTime == 0 && count == 0 && startTime == 0 && duration == 0);
   }

   public final long getEndTime()
   {
      return endTime;
   }

   public final void setEndTime(final long endTime)
   {
      this.endTime = endTime;
   }

   public final double getEndValue()
   {
      return endValue;
   }

   public final void setEndValue(final double endValue)
   {
      this.endValue = endValue;
   }

   public final void setRate(final double rate)
   {
      this.rate = rate;
   }

   public final long getCount()
   {
      return count;
   }

   public final void setCount(final long count)
   {
      this.count = count;
   }

   public final double getRate()
   {
      return rate;
   }

   public final long getStartTime()
   {
      return startTime;
   }

   public final void setStartTime(final long startTime)
   {
      this.startTime = startTime;
   }

   public final double getStartValue()
   {
      return startValue;
   }

   public final void setStartValue(final double startValue)
   {
      this.startValue = startValue;
   }

   public final long getDuration()
   {
      return duration;
   }

   public final void setLimit(long limit)
   {
      this.limit = limit;
   }

   public final void setDuration(final long duration)
   {
      this.duration = duration;
   }

   public final long getOffset()
   {
      return offset;
   }

   public final void setOffset(long offset)
   {
      this.offset = offset;
   }

   public final long getLimit()
   {
      return limit;
   }

   public final static DecimalFormat getIntegerFormat()
   {
      return integerFormat;
   }

   public final static DecimalFormat getExponentFormat()
   {
      return exponentFormat;
   }

   public final boolean equals(final Object obj)
   {
      if (this == obj)
      {
         return true;
      }

      if (!(obj instanceof Measurement))
      {
         return false;
      }

      final Measurement measureTag = (Measurement)obj;

      if (offset != measureTag.offset)
      {
         return false;
      }
      if (startTime != measureTag.startTime)
      {
         return false;
      }
      // Doubles are compared with the != operator, so 0.0 and -0.0 count as equal. hashCode maps
      // both to 0, which keeps the two methods consistent.
      if (startValue != measureTag.startValue)
      {
         return false;
      }
      if (limit != measureTag.limit)
      {
         return false;
      }
      if (endTime != measureTag.endTime)
      {
         return false;
      }
      if (endValue != measureTag.endValue)
      {
         return false;
      }
      if (count != measureTag.count)
      {
         return false;
      }
      if (rate != measureTag.rate)
      {
         return false;
      }
      if (duration != measureTag.duration)
      {
         return false;
      }

      return true;
   }

   public final int hashCode()
   {
      int result;
      long temp;
      // Each long is folded to an int by XORing its high and low 32 bits, and the results are
      // combined with a multiplier of 29. The order of the fields here does not need to match
      // equals.
      result = (int)(startTime ^ (startTime >>> 32));
      // The zero check makes -0.0 hash like 0.0, whose raw bit patterns differ.
      temp = startValue != 0.0d ? Double.doubleToLongBits(startValue) : 0L;
      result = 29 * result + (int)(temp ^ (temp >>> 32));
      result = 29 * result + (int)(endTime ^ (endTime >>> 32));
      temp = endValue != 0.0d ? Double.doubleToLongBits(endValue) : 0L;
      result = 29 * result + (int)(temp ^ (temp >>> 32));
      result = 29 * result + (int)(count ^ (count >>> 32));
      temp = rate != 0.0d ? Double.doubleToLongBits(rate) : 0L;
      result = 29 * result + (int)(temp ^ (temp >>> 32));
      result = 29 * result + (int)(offset ^ (offset >>> 32));
      result = 29 * result + (int)(duration ^ (duration >>> 32));
      result = 29 * result + (int)(limit ^ (limit >>> 32));

      return result;
   }
}
