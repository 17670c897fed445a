/*
 * Table contract addressed by row index and Source column, with an empty DEFAULT_SOURCE;
 * setValueAt returns a boolean.
 */
package unnamed;

public interface DataTable extends StatusSource
{

    public static final Source DEFAULT_SOURCE = new EmptyText();

    public abstract Object getValueAt(int row, Source source);

    public abstract boolean setValueAt(int row, Source source, Object obj);

    public abstract void clear();

    public abstract void removeRow(int row);

    public abstract int getRowCount();

    public abstract int getColumnCount();

}
