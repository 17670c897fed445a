/*
 * Joins GridContract and LabelModel and adds per-cell set state, per-column locking and
 * position-based index, label and value lookups.
 */
package unnamed;

public interface GridModel
    extends GridContract, LabelModel
{

    int onOk();

    void setSize(int size);

    int getText();

    boolean isCellSet(int row, int column);

    void setCell(int row, int column);

    int reset();

    boolean isLocked(int column);

    int getIndexOf(int i);

    String getLabel(int i);

    int getValueAt(int i);
}
