/*
 * A plain holder with no behaviour. The constructor checks nothing, so either field may be null.
 */
package unnamed;

import javax.swing.JTable;

/**
 * Pairs a table with a name; both fields stay open to changes inside the package.
 */
final class TableEntry {
  JTable table;
  String name;

  public TableEntry(JTable table, String name) {
    this.table = table;
    this.name = name;
  }
}
