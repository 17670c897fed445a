/*
 * Table column definition for Boolean values: cells render as a tick icon for TRUE and a cross
 * icon for FALSE, are edited with a check box editor, and sort with a BooleanComparator.
 */
package unnamed;

import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class BooleanColumn extends ColumnDefinition {
    
  private final TableCellRenderer renderer;
  private final TableCellEditor editor;

  public BooleanColumn(final String description, final Source source, final boolean op) {
    super(description, source, false);
    editor = new CheckBoxCellEditor();
    // Both icons get empty text, so the column shows only the icon.
    final IconTableCellRenderer r = new IconTableCellRenderer();
    r.putIcon(Boolean.TRUE, Icons.tick32Icon.getIcon(), "");
    r.putIcon(Boolean.FALSE, Icons.cross32Icon.getIcon(), "");
    renderer = r;
  }

  public final TableCellRenderer getRenderer() {
    return renderer;
  }

  public final TableCellEditor getEditor() {
    return editor;
  }

  /**
   * A new comparator is built on each call, while the renderer and editor are created once and
   * shared.
   */
  public final Comparator getComparator() {
    return new BooleanComparator();
  }

}
