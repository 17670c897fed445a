/*
 * Builds one renderer and one editor when the column is constructed. Every getRenderer and
 * getEditor call hands back those same instances, so all cells of the column share them.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column whose values are shown by NumberCellRenderer and edited as BigDecimal.
 */
public final class NumberColumn extends ColumnDefinition
{

    private final NumberCellRenderer renderer;
    private final BigDecimalCellEditor editor;

    public NumberColumn(String label, Source source, boolean sortable, Coordinates coord)
    {
        // The sortable argument is ignored, and true is always passed up.
        super(label, source, true);
        renderer = new NumberCellRenderer();
        // The editor gets the Coordinates passed to the constructor, while the renderer is built
        // with no arguments.
        editor = new BigDecimalCellEditor(coord);
        // Editing starts on a single click.
        editor.setClickCountToStart(1);
    }

    public final TableCellRenderer getRenderer()
    {
        return renderer;
    }

    public final TableCellEditor getEditor()
    {
        return editor;
    }


}
