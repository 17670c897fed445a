/*
 * Sums the values of one column of a DataTable into a single value. The total is stored in an
 * ObservableHolder delegate. That delegate answers every read and takes every callback
 * registration, so listeners are told through it when the sum changes. The static refresh
 * recomputes the total from the whole table each time it runs. setValues from outside is refused
 * with false, and isReady is always false.
 */
package unnamed;

/**
 * Specialized value implementation that sums the values of one column over
 * all rows of a published table.  The value is cleared while the table is
 * not active.
 */
public final class PublishedTableAggregation 
  implements ArrayValue, PropertyNotifier {
  public final boolean isReady() {
    return false;
  }

  public final Object getValues() {
    return delegate.getValues();
  }

  public final boolean setValues(final Object obj) {
    return false;
  }

  /**
   * The source table is the only child.
   */
  public final Object[] getChildren() {
    return new Object[] { source };
  }

  public final String getLabel() {
    return "Published Table Aggregation (" + column + ", " + aggregate + ")";
  }

  public final boolean isActive4() {
    return delegate.isActive4();
  }

  public final ValidationErrors getSnapshot() {
    return delegate.getSnapshot();
  }

  public final void onAdded(final Callback2 callback) {
    delegate.onAdded(callback);
  }

  public final void onRemoved(final Callback2 callback) {
    delegate.onRemoved(callback);
  }

  public final void onChanged(final Callback2 callback) {
    delegate.onChanged(callback);
  }

  public PublishedTableAggregation(final DataTable source,
                                   final EmptyHolder3 column,
                                   final Source aggregate) {
    this.source = source;
    this.column = column;
    this.aggregate = aggregate;
    // Registers the refresh callback on the source through the delegate. The fields are set first
    // because the callback is given this object.
    delegate.addEntry(this.source, new AggregationRefreshCallback(this));
  }

  public final boolean isActive() {
    return delegate.isActive();
  }

  static void refresh(final PublishedTableAggregation aggregation) {
    if (aggregation.source.isActive4()) {
      // Starting from zero means an active table with no rows gives a sum of 0 rather than a
      // cleared value.
      Object sum = BigNumber.ZERO;
      for (int i = 0; i < aggregation.source.getRowCount(); i++) {
        // Reads each row at the aggregate column and adds it as a BigNumber, e.g. rows holding 2,
        // 5 and 3 give 10.
        final Object value = aggregation.source.getValueAt(i, aggregation.aggregate);
        sum = sum == null ? value : ((BigNumber) sum).add((BigNumber) value);
      }
      // A null total clears the delegate instead of storing it.
      if (sum != null) {
        aggregation.delegate.setValues(sum);
        return;
      }
      aggregation.delegate.clearValue();
    }
    else {
      // While the source is inactive the value is cleared, so readers see no stale total.
      aggregation.delegate.clearValue();
    }
  }

  ObservableHolder delegate = new ObservableHolder();
  final DataTable source;
  final EmptyHolder3 column;
  final Source aggregate;
}
