/*
 * Combo box that loads a named filter into its owner dialog and refreshes the owner's buttons
 * after each selection.
 */
package unnamed;

import javax.swing.JComboBox;

final class SelectionComboBox extends JComboBox
{
    private FilterDialog m_owner = null;

    SelectionComboBox(final FilterDialog owner)
    {
        super();
        m_owner = owner;
    }

    public final void setSelectedIndex(final int index)
    {
        super.setSelectedIndex(index);
        // An index of -1 clears the selection, so nothing is loaded. The name is read from the
        // owner's filterModel, not from this box.
        if ((index >= 0) && (m_owner.filterModel != null))
        {
            FilterDialog.loadNamedFilter(m_owner, m_owner.filterModel.getSelectedItem().toString().trim());
            m_owner.updateButtonStates();
        }
    }
}
