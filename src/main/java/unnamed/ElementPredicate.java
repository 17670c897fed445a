/*
 * Decides whether a row index passes: test reads the value at that index from the source's parent
 * using the source's registry, then applies the value filter to it.
 */
package unnamed;

final class ElementPredicate implements Predicate {
  private Consumer valueFilter;
  private StatusSource condition;
  private DelegatingStore source;

  ElementPredicate(DelegatingStore source, Consumer valueFilter, StatusSource condition) {
    this.source = source;
    this.valueFilter = valueFilter;
    this.condition = condition;
  }

  public boolean test(Object o) {

    // o must be an Integer. A null value trips the assertion when assertions are enabled and
    // otherwise fails the test.
    Object org = source.parent.getValueAt(((Integer) o).intValue(), source.registry);
    if (org == null) {
      assert false;
      return false;
    }
    return valueFilter.accept(org);
  }
}
