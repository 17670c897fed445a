/*
 * Abstract description of one table column: its title, the key it reads from a row, whether it may
 * be edited, its sort priority and direction, and its width limits. Subclasses supply the cell
 * renderer and editor, and may override the cursor and comparator, which default to null.
 */
package unnamed;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class ColumnDefinition 
{
    private final String title;
    private final Source columnKey;
    private final boolean editable;
    private int sortPriority;
    private boolean ascending;
    private int minWidth;
    /**
     * A column is resizable with no least width until setWidth changes both.
     */
    private boolean resizable = true;
    
    protected ColumnDefinition(String title, Source columnKey, boolean editable)
    {
        // New columns start with sort priority 0 and ascending order.
        sortPriority = 0;
        ascending = true;
        this.title = title;
        this.columnKey = columnKey;
        this.editable = editable;
    }
    
    public final Source getKey()
    {
        return columnKey;
    }
    
    public final String getTitle()
    {
        return title;
    }
    
    public final boolean isEditable()
    {
        return editable;
    }
    
    public final int getSortPriority()
    {
        return sortPriority;
    }
    
    public final void setSort(int sortPriority, boolean ascending)
    {
        this.ascending = ascending;
        this.sortPriority = sortPriority;
    }
    
    public final boolean isAscending()
    {
        return ascending;
    }
    
    /**
     * Sets the least width of the column, 0 for none, and whether the user may resize it.
     */
    public final void setWidth(int minWidth, boolean resizable)
    {
        this.minWidth = minWidth;
        this.resizable = resizable;
    }

    public final int getMinWidth()
    {
        return minWidth;
    }

    public final boolean isResizable()
    {
        return resizable;
    }

    /**
     * Returns null unless a subclass overrides it to give the column its own cursor.
     */
    public Cursor getCursor()
    {
        return null;
    }
    
    public abstract TableCellRenderer getRenderer();
    
    public abstract TableCellEditor getEditor();
    
    /**
     * Returns null unless a subclass overrides it with a comparator for this column.
     */
    public Comparator getComparator()
    {
        return null;
    }
}
