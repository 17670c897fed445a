package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the source rows the predicate accepts; row i here maps to source row indexes[i].
 */
public final class FilteredPublishedTable implements PropertyAccess, PropertyNotifier {
  final ArrayValue filterTable;
  final PropertyAccess sourceTable;
  final List indexes = new ArrayList();
  final ObservableHolder notifier;

  public FilteredPublishedTable(
    PropertyAccess arrayTable,
    FilterCondition filterCondition)
  {
    this(arrayTable, new BooleanPredicate(filterCondition, arrayTable));
  }

  public FilteredPublishedTable(
    PropertyAccess arrayTable,
    Source options, Object tag)
  {
    this(arrayTable, new ValueMatcher(arrayTable, options, tag));
  }


  public FilteredPublishedTable (
    PropertyAccess arrayTable, Predicate predicate)
  {
    this( arrayTable, new ConstantValue( predicate ));
  }

  /**
   * Changes to either the source or the predicate rebuild the index list through the refresher.
   */
  public FilteredPublishedTable( PropertyAccess arrayTable,
                          ArrayValue predicateList ) {
    this.sourceTable = arrayTable;
    this.filterTable = predicateList;

    this.notifier = new ObservableHolder(
        new StatusSource[]{ this.sourceTable, this.filterTable },
        new FilterRefresher( this ));
  }

  public void clear() {
    throw new UnsupportedOperationException();
  }

  public Object get( int index, Source key )
  {
    // Returns null for any row while nothing passes the filter.
    if ( this.indexes.isEmpty() )
      return null;

		return this.sourceTable.get(
		       ((Integer )
			      this.indexes.get(
				     index )).
			      intValue(),
		       key );
  }

  public void remove( int index ) {
    throw new UnsupportedOperationException();
  }

  /**
   * Writes go to the underlying source row; an index past size() throws from the list.
   */
  public boolean set( int index, Source key, Object value )
  {
    return this.sourceTable.set(
      ((Integer ) indexes.get( index )).
        intValue(),
      key, value );
  }

  public String getLabel() {
    return "FilteredPublishedTable: ";
  }

  /**
   * A constant predicate is reported by its value, not by its holder.
   */
  public Object[] getChildren() {
    if (this.filterTable instanceof ConstantValue) {
      return new Object[] { this.filterTable.getValues(), this.sourceTable };
    } else {
      return new Object[] { this.filterTable, this.sourceTable };
    }
  }

  public int size() { return indexes.size(); }

  /**
   * Counts source rows, not filtered rows; size() gives the filtered count.
   */
  public int count() { return this.sourceTable.count(); }

  public boolean isActive4() {
    if ( this.sourceTable.isActive4()
          && this.filterTable.isActive4() ) {
      return true;
    }

    return false;
  }

  /**
   * Readiness and errors come from the source alone.
   */
  public boolean isReady() {
    return this.sourceTable.isReady();
  }

  public ValidationErrors getSnapshot() {
    return this.sourceTable.getSnapshot();
  }

  public void onAdded(UpdateListener2 listener) {
    this.notifier.onAdded(listener);
  }

  public void onRemoved(UpdateListener2 listener) {
    this.notifier.onAdded( listener);
  }

  public void onChanged(UpdateListener2 listener) {
    this.notifier.onChanged( listener);
  }

  public boolean isActive() {
    return this.notifier.isActive();
  }

  // Rebuilds the list of source rows accepted by the filter predicate.
  static void refreshIndexes( FilteredPublishedTable table ) {
    table.indexes.clear();
    // When either side is inactive the index list stays empty, but listeners are still notified.
    if ( table.sourceTable.isActive4() && table.filterTable.isActive4() ) {
      Predicate predicate = ( Predicate ) table.filterTable.getValues();
      for ( int i = 0; i < table.sourceTable.size(); i ++ ) {
        if ( predicate.evaluate( new Integer( i ) ) ) {
          table.indexes.add( new Integer( i ) );
        }
      }
    }
    table.notifier.broadcastEvent();
  }

}
