/*
 * Presents a view of a source table that exposes only the rows its predicate accepts. The
 * predicate sits in an ArrayValue, either supplied directly or wrapped in a constant. The indexes
 * list maps each view row to a source row number. refreshIndexes rebuilds that list and then fires
 * a change through a notifier that observes both the source and the filter. Reads and writes
 * translate the view index through the list before reaching the source; clearing and removing rows
 * are unsupported.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilteredPublishedTable implements DataTable, PropertyNotifier {
  final ArrayValue filterTable;
  final DataTable sourceTable;
  /**
   * Holds Integer source row numbers in ascending order, one per accepted row; only refreshIndexes
   * fills it, so it stays empty until that runs.
   */
  final List indexes = new ArrayList();
  final ObservableHolder notifier;

  public FilteredPublishedTable(
    DataTable arrayTable,
    FilterCondition filterCondition)
  {
    this(arrayTable, new BooleanPredicate(filterCondition, arrayTable));
  }

  public FilteredPublishedTable(
    DataTable arrayTable,
    Source options, Object tag)
  {
    this(arrayTable, new ValueMatcher(arrayTable, options, tag));
  }


  public FilteredPublishedTable (
    DataTable arrayTable, Predicate predicate)
  {
    // Wraps a fixed predicate in a ConstantValue so every constructor ends in the same ArrayValue
    // form; getChildren unwraps it again.
    this( arrayTable, new ConstantValue( predicate ));
  }

  public FilteredPublishedTable( DataTable arrayTable,
                          ArrayValue predicateList ) {
    this.sourceTable = arrayTable;
    this.filterTable = predicateList;

    // Observing both the source and the filter lets a change in either reach this table's
    // listeners.
    this.notifier = new ObservableHolder(
        new StatusSource[]{ this.sourceTable, this.filterTable },
        new TableActionNotifier( this ));
  }

  public void clear() {
    throw new UnsupportedOperationException();
  }

  public Object getValueAt( int index, Source key )
  {
    // With no accepted rows any index returns null. Once rows exist, an index past the end throws
    // from the list lookup.
    if ( this.indexes.isEmpty() )
      return null;

		return this.sourceTable.getValueAt(
		       ((Integer )
			      this.indexes.get(
				     index )).
			      intValue(),
		       key );
  }

  public void removeRow( int index ) {
    throw new UnsupportedOperationException();
  }

  public boolean setValueAt( int index, Source key, Object value )
  {
    // There is no empty-list guard here, so the index must be below getRowCount().
    return this.sourceTable.setValueAt(
      ((Integer ) indexes.get( index )).
        intValue(),
      key, value );
  }

  public String getLabel() {
    return "FilteredPublishedTable: ";
  }

  public Object[] getChildren() {
    // For a constant filter, the wrapped predicate itself is reported as a child rather than its
    // holder.
    if (this.filterTable instanceof ConstantValue) {
      return new Object[] { this.filterTable.getValues(), this.sourceTable };
    } else {
      return new Object[] { this.filterTable, this.sourceTable };
    }
  }

  public int getRowCount() { return indexes.size(); }

  public int getColumnCount() { return this.sourceTable.getColumnCount(); }

  /**
   * True only when both the source and the filter are active, which is the same condition
   * refreshIndexes needs before it adds any rows.
   */
  public boolean isActive4() {
    if ( this.sourceTable.isActive4()
          && this.filterTable.isActive4() ) {
      return true;
    }

    return false;
  }

  public boolean isReady() {
    return this.sourceTable.isReady();
  }

  public ValidationErrors getSnapshot() {
    return this.sourceTable.getSnapshot();
  }

  public void onAdded(Callback2 listener) {
    this.notifier.onAdded(listener);
  }

  public void onRemoved(Callback2 listener) {
    this.notifier.onRemoved( listener);
  }

  public void onChanged(Callback2 listener) {
    this.notifier.onChanged( listener);
  }

  public boolean isActive() {
    return this.notifier.isActive();
  }

  // Rebuilds the list of source rows accepted by the filter predicate.
  static void refreshIndexes( FilteredPublishedTable table ) {
    // Clearing first means an inactive source or filter leaves the view empty rather than stale.
    table.indexes.clear();
    if ( table.sourceTable.isActive4() && table.filterTable.isActive4() ) {
      // Each source row number is tested against the predicate. With five source rows and a
      // predicate accepting rows 1 and 3, the list becomes [1, 3], so view row 1 reads source row
      // 3.
      Predicate predicate = ( Predicate ) table.filterTable.getValues();
      for ( int i = 0; i < table.sourceTable.getRowCount(); i ++ ) {
        if ( predicate.test( new Integer( i ) ) ) {
          table.indexes.add( new Integer( i ) );
        }
      }
    }
    // Listeners are notified even when the list was only cleared.
    table.notifier.fireChanged();
  }

}
