/*
 * Read-only GridModel for TributaryTablePanel: cell reads go to the panel's valueAt, no cell is
 * editable, and any write calls the panel's static clearRegistrations, which fails an assertion.
 */
package wmt.common.components;

final class TributaryTableAdapter
    implements GridModel
{
    private TributaryTablePanel owner;

    public Object getValueAt3(final int row, final int column)
    {
        return owner.valueAt(row, column);
    }

    public void setValueAt2(final Object objValue, final int row, final int column)
    {
        TributaryTablePanel.clearRegistrations();
    }

    public boolean isCellEditable(final int row, final int col1)
    {
        return false;
    }

    TributaryTableAdapter(final TributaryTablePanel owner1)
    {
        super();

        owner = owner1;
    }
}
