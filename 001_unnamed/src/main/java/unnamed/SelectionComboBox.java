package unnamed;

import javax.swing.JComboBox;

/**
 * Re-applies the owner's filter text and button states on each real selection. An index of -1 (no
 * selection) skips this.
 */
final class SelectionComboBox extends JComboBox
{
    private ModalDialog m_owner = null;

    SelectionComboBox(final ModalDialog owner)
    {
        super();
        m_owner = owner;
    }

    public final void setSelectedIndex(final int index)
    {
        super.setSelectedIndex(index);
        if ((index >= 0) && (m_owner.filterModel != null))
        {
            m_owner.applyFilterText(m_owner.filterModel.getSelectedItem().toString().trim());
            m_owner.updateButtonStates();
        }
    }
}
