/*
 * Orders Integer objects from largest to smallest by swapping the operands of compareTo.
 */
package unnamed;

import java.util.Comparator;

final class DescendingIntegerComparator
  implements Comparator
{
  DescendingIntegerComparator(FilterDialog dialog)
  {
  }

  public int compare(Object first, Object second)
  {
    Integer firstInteger = (Integer)first;
    Integer secondInteger = (Integer)second;
    // compare(3, 5) evaluates 5.compareTo(3), which is positive, so 5 sorts first. Null or
    // non-Integer arguments throw.
    return secondInteger.compareTo(firstInteger);
  }
}
