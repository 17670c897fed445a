package unnamed;

/**
 * A BigNumber that represents an integral value.
 */
public class IntNumber extends BigNumber
{
   public IntNumber(BigNumber value)
   {
      // Goes through intValue, so fractions are cut toward zero and anything beyond int range
      // wraps: 2.9 becomes 2.
      super(value.intValue());
   }

   /**
    * Returns itself; the value is already integral.
    */
   public BigNumber getEncoding()
   {
      return this;
   }
}
