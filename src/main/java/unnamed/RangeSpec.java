/*
 * Immutable range tied to an operation type, made only through the static factories. It holds a
 * count, a starting offset and a direction, and its label and protocol code come from the
 * operation. The factories for unbounded forms use Integer.MAX_VALUE as the count.
 */
package unnamed;

public final class RangeSpec {

  private final OperationType source;
  private final int count;
  private final int offset;
  private final boolean ascending;

  /**
   * Parameter names differ from the fields they fill: mod becomes count, level becomes offset, and
   * apply becomes ascending.
   */
  private RangeSpec(
      OperationType source,
      int mod,
      int level, boolean apply) {
    this.source = source;
    this.count = mod;
    this.offset = level;
    this.ascending = apply;
  }

  public static RangeSpec single(OperationType source) {
    return new RangeSpec(source, 1, 0, true);
  }

  public static RangeSpec limited(OperationType source, int area) {
    return new RangeSpec(source, area, 0, true);
  }

  public static RangeSpec descending(OperationType source) {
    return new RangeSpec(source, Integer.MAX_VALUE, 0, false);
  }

  public static RangeSpec unlimitedAscending(OperationType source) {
    return new RangeSpec(source, Integer.MAX_VALUE, 0, true);
  }

  /**
   * Unlike the factories with offset zero, this one starts at the given offset, and it also runs
   * descending.
   */
  public static RangeSpec fromOffset(OperationType source, int level) {
    return new RangeSpec(source, Integer.MAX_VALUE, level, false);
  }

  /**
   * This is the operation's protocol code, not count.
   */
  public final int getLength() {
    return source.getCode();
  }
  
  public final int getCount() {
    return count;
  }
  
  public final int getOffset() {
    return offset;
  }
  
  public final boolean isAscending() {
    return ascending;
  }

  @Override
  public final String toString() {
    return source.getLabel();
  }

}
