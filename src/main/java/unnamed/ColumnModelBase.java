/*
 * Abstract table model that keeps the window start, width, minimum width and row count. It fires
 * structure events when the window changes and data events when the row count does;
 * getColumnCount, containsColumn and toViewColumn map between model and view columns.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * A table model that shows a window of columns over a longer model: the window starts at a model
 * column and is extent columns wide, so view column 0 is model column start. Subclasses give the
 * values and names of the view columns.
 */
public abstract class ColumnModelBase extends AbstractTableModel
{
    private int start;
    private int extent;
    private int minimumExtent;
    private int anchor;
    private int rowCount;

    /**
     * Moves the window; listeners are told that the columns changed only when it really moves.
     */
    public final void setStart(final int start)
    {
        if (start != this.start)
        {
            this.start = start;
            fireTableStructureChanged();
        }
    }

    public final int getStart()
    {
        return start;
    }

    /**
     * The model column shown in view column 0.
     */
    public final int getOffset()
    {
        return start;
    }

    public final void setExtent(final int extent)
    {
        // As with setStart, an unchanged value fires nothing; a structure event makes a listening
        // JTable rebuild its columns by default.
        if (extent != this.extent)
        {
            this.extent = extent;
            fireTableStructureChanged();
        }
    }

    public final int getExtent()
    {
        return extent;
    }

    /**
     * The window is never narrower than the minimum extent.
     */
    public final void setMinimumExtent(final int minimumExtent)
    {
        if (minimumExtent != this.minimumExtent)
        {
            this.minimumExtent = minimumExtent;
            fireTableStructureChanged();
        }
    }

    /**
     * The model column that the selection is anchored at.
     */
    public final void setAnchor(final int anchor)
    {
        // Stored with no event fired.
        this.anchor = anchor;
    }

    public final void setRowCount(final int rowCount)
    {
        if (rowCount != this.rowCount)
        {
            this.rowCount = rowCount;
            // Only the data, not the structure, is reported changed.
            fireTableDataChanged();
        }
    }

    public final int getRowCount()
    {
        return rowCount;
    }

    public final int getColumnCount()
    {
        // With extent 3 and minimum 5 the model shows 5 columns; with extent 8 it shows 8.
        return Math.max(extent, minimumExtent);
    }

    /**
     * True when the model column lies inside the window.
     */
    public final boolean containsColumn(final int modelColumn)
    {
        // With start 10 and 5 columns, model columns 10 to 14 are inside.
        return modelColumn >= start && modelColumn < start + getColumnCount();
    }

    public final int toViewColumn(final int modelColumn)
    {
        // No range check: with start 10, model column 12 gives 2 and model column 7 gives -3, so
        // test with containsColumn first.
        return modelColumn - start;
    }

    /**
     * Tells the listeners that every row of one view column changed.
     */
    public final void fireColumnChanged(final int viewColumn)
    {
        // Rows run from 0 to rowCount - 1; with no rows the clamp at 0 leaves the range at row 0
        // alone.
        fireTableChanged(new TableModelEvent(this, 0, Math.max(0, rowCount - 1), viewColumn));
    }
}
