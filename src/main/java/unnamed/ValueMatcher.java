/*
 * Predicate that treats its argument as an Integer row index, reads that row's key column from the
 * DataTable and compares it with the expected value using equals; getChildren exposes the key and
 * the expected value.
 */
package unnamed;

public final class ValueMatcher
  implements PropertyNotifier, Predicate
{
  private final DataTable source;
  private final Source key;
  private final Object expected;
  
  public ValueMatcher(DataTable paramPropertyAccess, Source paramSource, Object paramObject)
  {
    source = paramPropertyAccess;
    key = paramSource;
    expected = paramObject;
  }
  
  public final boolean test(Object paramObject)
  {
    // A non-Integer argument throws ClassCastException.
    Object localObject = source.getValueAt(((Integer)paramObject).intValue(), key);
    if (localObject == null)
    {
      // A null cell never matches; with assertions enabled it fails here instead.
      assert false;
      return false;
    }
    return localObject.equals(expected);
  }
  
  public final String getLabel()
  {
    return null;
  }
  
  public final Object[] getChildren()
  {
    return new Object[] { key, expected };
  }
  
}
