package unnamed;

import javax.swing.JComponent;

/**
 * This adapter makes an EditableComboBox conform to the Viewable interface, so
 * that it can be passed on for binding.
 */
final class ComboBoxAdapter
        implements Viewable
{
    private final EditableComboBox combo;

    /**
     * Constructs a new instance of {@code ComboBoxAdapter}
     *
     * @param  combo  the combo box to be adapted.
     */
    public ComboBoxAdapter(EditableComboBox combo)
    {
        this.combo = combo;
    }

    public void setValue(Object newValue)
    {
        // Skips the call when the text already matches, so no selection event fires for an
        // unchanged value.
        if ((combo.getSelectedItem() == null) || !combo.getSelectedItem().toString().equals(newValue))
        {
            combo.setSelectedItem(newValue);
        }
    }

    public Object getValue()
    {
        // An editable combo answers the typed text, which may be a String even if its items are
        // other objects.
        if (combo.isEditable())
        {
            return combo.getTextEditor().getText();
        }
        else
        {
            return combo.getSelectedItem();
        }
    }

    /**
     * Answers the widget that is used to modify the value.
     *
     * @return   The widget for this view.
     */
    public JComponent getComponent()
    {
        // Bindings attach to the text editor, not to the combo itself.
        return combo.getTextEditor();
    }

    public void addListener(ValueListener4 listener)
    {
        combo.addValidationListener(listener);
    }

    public void removeListener(ValueListener4 listener)
    {
        combo.removeValidationListener(listener);
    }
}
