/*
 * Fixed-point helpers for longs scaled by one million: the whole part, a scaled floor and a scaled
 * ceiling.
 */
package unnamed;

public final class MicroMath
{
   public static int toWhole(long l)
   {
      return (int) Math.floor(l / 1000000L);
   }

   public static int scaleFloor(long l, int i)
   {
      return (int) Math.floor(l * (long) i / 1000000L);
   }

   public static int scaleCeil(long l, int i)
   {
      long l1 = (long) i * 1000000L;
      // A zero l throws ArithmeticException.
      int j = (int) (l1 / l);
      return l1 % l != 0L ? j + 1 : j;
   }
}
