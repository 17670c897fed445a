package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

final class ComboBoxCellEditor extends DefaultCellEditor.EditorDelegate {
    private OptionComboCellEditor owner;

    ComboBoxCellEditor(OptionComboCellEditor typeComboCellEditor) {
        // The delegate is an inner class of the editor and needs an enclosing editor instance.
        typeComboCellEditor.super();
        this.owner = typeComboCellEditor;
    }

    public void setValue(Object value) {
        JComboBox box;

        box = owner.getComboBox();
        box.setSelectedItem(value);
    }

    public Object getCellEditorValue() {
        JComboBox box;
        Object value;

        box = owner.getComboBox();
        value = box.getSelectedItem();
        // With no selection the first item is returned, which is null when the combo box is empty.
        if(value == null) {
            // Fall back to the first item
            value = box.getItemAt(0);
        }
        return value;
    }
}
