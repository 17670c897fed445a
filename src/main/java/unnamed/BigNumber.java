/*
 * Wraps a BigDecimal as a Number whose arithmetic also carries infinities and NaN, held as
 * SpecialValue instances. When the right operand is special, add, subtract, multiply and compareTo
 * turn the call around so that operand's own value is the receiver. divide, and the special-case
 * paths of intDivide and scale, go through doubles instead. Each operation returns a new instance,
 * and _value is never reassigned after construction.
 */
package unnamed;

import java.math.BigDecimal;

public class BigNumber extends Number implements Comparable
{
   public static final BigNumber ZERO = new BigNumber(0.0);

   public static final BigNumber ONE = new BigNumber(1.0);

   public static final BigNumber TWO = new BigNumber(2.0);

   private final BigDecimal _value;

   public BigNumber(double number)
   {
      // Infinite and NaN doubles cannot become a plain BigDecimal, so each one maps to its
      // SpecialValue constant.
      if (number == Double.POSITIVE_INFINITY)
      {
         _value = SpecialValue.POSITIVE_INFINITY;
      }
      else if (number == Double.NEGATIVE_INFINITY)
      {
         _value = SpecialValue.NEGATIVE_INFINITY;
      }
      else if (Double.isNaN(number))
      {
         _value = SpecialValue.NOT_A_NUMBER;
      }
      else
      {
         // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long expansion
         // rather than 0.1.
         _value = new BigDecimal(number);
      }
   }

   public BigNumber(BigDecimal value)
   {
      _value = value;
   }

   public int intValue()
   {
      return _value.intValue();
   }

   public long longValue()
   {
      return _value.longValue();
   }

   public float floatValue()
   {
      return _value.floatValue();
   }

   public double doubleValue()
   {
      return _value.doubleValue();
   }

   public BigNumber add(BigNumber right)
   {
      if (right.isValid())
      {
         return new BigNumber(_value.add(right._value));
      }
      else
      {
         return new BigNumber(right._value.add(_value));
      }
   }

   public BigNumber subtract(BigNumber right)
   {
      if (right.isValid())
      {
         return new BigNumber(_value.subtract(right._value));
      }
      else
      {
         // Computed as (-right) + this so that the special value is the receiver of both calls.
         return new BigNumber(right._value.negate().add(_value));
      }
   }

   public BigNumber multiply(BigNumber right)
   {
      if (right.isValid())
      {
         return new BigNumber(_value.multiply(right._value));
      }
      else
      {
         return new BigNumber(right._value.multiply(_value));
      }
   }

   public BigNumber divide(BigNumber right)
   {
      // Always goes through doubles, so precision beyond a double is lost, and a zero divisor
      // gives an infinity or NaN that the double constructor maps to a SpecialValue.
      return new BigNumber(_value.doubleValue() / right._value.doubleValue());
   }

   // Divide by a value RIGHT.  Assumes those values are integers.
   public BigNumber intDivide(BigNumber right)
   {
      // longValue truncates, so any divisor strictly between -1 and 1, such as 0.5, also takes the
      // fallback.
      if (!this.isValid() || !right.isValid() || (right.longValue() == 0))
      {
         // fall back to floating point for special values or a zero divisor
         return new BigNumber(Math.floor(Math.floor(_value.doubleValue()) / Math.floor(right.doubleValue())));
      }

      // Long division truncates toward zero, so -7 / 2 gives -3, while the floor-based fallback
      // would give -4 for the same inputs.
      return new BigNumber(_value.longValue() / right._value.longValue());
   }

   // Divides VALUE by EXPON.  Assumes VALUE is an integer and EXPON is a
   // power of 10.
   public BigNumber scale(BigNumber expon)
   {
      if (!this.isValid() || !expon.isValid())
      {
         // Use doubles instead of BigDecimal when either value is
         // infinite or NaN.
         double left = _value.doubleValue();
         double right = expon.doubleValue();

         // Math.exp(Math.log(right)) gives back right up to floating-point rounding, so this is
         // left divided by right.
         return new BigNumber(left / Math.exp(Math.log(right)));
      }
      else
      {
         // A BigDecimal built from an unscaled integer and scale n equals that integer times
         // 10^-n, so the scale returned by MathUtil.log10Long sets how far the digits shift;
         // toBigInteger first drops any fraction of this value.
         return new BigNumber(new BigDecimal(_value.toBigInteger(), MathUtil.log10Long(expon.longValue())));
      }
   }

   public int compareTo(Object o)
   {
      BigNumber r = (BigNumber) o;

      if (r.isValid())
      {
         return _value.compareTo(r._value);
      }
      else
      {
         // Negated because the comparison was made from right's side.
         return -r._value.compareTo(_value);
      }
   }

   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (o == null || this.getClass() != o.getClass())
      {
         return false;
      }
      // Uses compareTo, so 2.0 equals 2.00; hashCode comes from the double value, which those two
      // values share.
      return this.compareTo((BigNumber) o) == 0;
   }

   public int hashCode()
   {
      return Double.valueOf(_value.doubleValue()).hashCode();
   }

   public String toString()
   {
      return String.valueOf(_value);
   }

   public BigDecimal bigDecimalValue()
   {
      return _value;
   }

   private boolean isValid()
   {
      // SpecialValue is a BigDecimal subclass, so this instanceof test is what singles out
      // infinity and NaN.
      return !(_value instanceof SpecialValue);
   }
}
