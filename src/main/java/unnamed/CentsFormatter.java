package unnamed;

/**
 * Value transformer implementation that divides a value by a hundred and
 * formats the result as a string.
 */
final class CentsFormatter implements ObjectTransformer {
  public final Object transform(final Object obj) {
    return null;
  }

  public final Object apply(final Object obj) {
    // Integer division truncates, so 12345 becomes 123 before formatting.
    final long value = ((BigNumber) obj).longValue() / 100L;
    return DateFormatter2.formatMillis(value, false);
  }
}
