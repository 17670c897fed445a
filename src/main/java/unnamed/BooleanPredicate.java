package unnamed;

/**
 * Predicate implementation that will relay predicate queries for a row index
 * to the row filter condition.
 */
final class BooleanPredicate implements Predicate {
  BooleanPredicate(final FilterCondition rowFilter, final DataTable table) {
    owner = rowFilter;
    source = table;
  }

  public final boolean test(final Object obj) {
    // The object must be an Integer row index into the table.
    return owner.accepts(new IndexedSlot(source, (Integer) obj));
  }

  private FilterCondition owner;
  private DataTable source;
}
