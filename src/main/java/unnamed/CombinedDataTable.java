/*
 * Data table over sources in priority order, two of them by the public constructor. Reads take the
 * first non-null value among sources large enough for the key, and writes go to the first source
 * that already holds a value. Size, capacity and the two flags combine the sources; listener
 * registration and change events go through one ObservableHolder that watches every source.
 */
package unnamed;

/**
 * Combines two tables by key. Earlier sources take priority on reads and writes.
 */
public final class CombinedDataTable implements DataTable {

  private final DataTable[] sources;

  /**
   * Watches every source through a CompositeSourceNotifier built on this table; notifyListeners
   * fires its change event.
   */
  ObservableHolder listeners = new ObservableHolder();

  public CombinedDataTable(final DataTable source1, final DataTable source2) {
    this(new DataTable[] {source1, source2});
  }

  private CombinedDataTable(final DataTable[] sources) {
    this.sources = sources;
    listeners.setEntries(sources, new CompositeSourceNotifier(this));
  }

  public final Object getValueAt(final int key, final Source source) {
    for (int k = 0; k < sources.length; k++) {
      // Only asks a source for keys below its size; a null result falls through to the next
      // source.
      if (key < sources[k].getRowCount()) {
        // With sizes 3 and 5, key 4 skips the first source; key 1 asks the first and reaches the
        // second only if the first gives null.
        final Object result = sources[k].getValueAt(key, source);
        if (result != null) {
          return result;
        }
      }
    }
    return null;
  }

  public final boolean setValueAt(final int key, final Source source, final Object value) {
    // A write goes to the first source that already holds a value for the key. If none does, the
    // write is dropped and false is returned.
    for (int k = 0; k < sources.length; k++) {
      // Unlike reads, this asks each source without checking its size.
      if (sources[k].getValueAt(key, source) != null) {
        // That source's own result is returned, so a source that refuses the write gives false
        // without the next one being tried.
        return sources[k].setValueAt(key, source, value);
      }
    }
    return false;
  }

  public final void clear() {
    // Neither clearing nor removing rows is supported; both always throw.
    throw new UnsupportedOperationException("Not implemented!!");
  }

  public final void removeRow(final int index) {
    throw new UnsupportedOperationException("Not implemented!!");
  }

  public final int getRowCount() {
    // The size is that of the largest source.
    int s = 0;
    for (int k = 0; k < sources.length; k++) {
      s = Math.max(s, sources[k].getRowCount());
    }
    return s;
  }

  public final int getColumnCount() {
    // The capacity is that of the smallest source.
    int c = Integer.MAX_VALUE;
    for (int k = 0; k < sources.length; k++) {
      c = Math.min(c, sources[k].getColumnCount());
    }
    return c;
  }

  public final boolean isActive4() {
    // Active only when every source is.
    for (int k = 0; k < sources.length; k++) {
      if (! sources[k].isActive4()) {
        return false;
      }
    }
    return true;
  }

  public final boolean isReady() {
    for (int k = 0; k < sources.length; k++) {
      // Ready as soon as any one source is.
      if (sources[k].isReady()) {
        return true;
      }
    }
    return false;
  }

  public final ValidationErrors getSnapshot() {
    return listeners.getSnapshot();
  }

  public final void onAdded(final Callback2 listener) {
    listeners.onAdded(listener);
  }

  public final void onRemoved(final Callback2 listener) {
    listeners.onRemoved(listener);
  }

  public final void onChanged(final Callback2 listener) {
    listeners.onChanged(listener);
  }

  public final boolean isActive() {
    return listeners.isActive();
  }

  static void notifyListeners(final CombinedDataTable source) {
    // Fires the change event of the given table's holder to the listeners registered on that
    // table.
    source.listeners.fireChanged();
  }

}
