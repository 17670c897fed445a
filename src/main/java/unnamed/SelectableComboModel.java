/*
 * Combo box model that replaces its items only when the new array differs, re-adding each one
 * through the owning combo box. Every normal selection triggers the owner's validation, while
 * setSelectedItemQuietly skips validation.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;

final class SelectableComboModel extends DefaultComboBoxModel {
    private EditableComboBox owner;
    public SelectableComboModel(EditableComboBox x, Object[] options) {
        super(options);
        owner = x;
    }

    public final void setItems(Object[] options) {
        Preconditions.checkNotNull(options);

        boolean modified = isModified(options);
        if (modified)
            updateItems(options);
    }
    /**
     * Arrays differ when their lengths differ or any position holds an unequal element, with null
     * equal only to null; [a, b] against a model holding [b, a] counts as modified.
     */
    private boolean isModified(Object[] options) {
        if (options.length != getSize()) {
            return true;
        } else {
            for (int i = 0; i < options.length; i++) {
                Object a = options[i];
                Object b = getElementAt(i);
                if (a == null ? b != null : !a.equals(b)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The model is emptied first, so the owner's additions rebuild the list in array order.
     */
    private void updateItems(Object[] options) {
        removeAllElements();
        for (int i = 0; i < options.length; i++) {
            owner.addItem(options[i]);
        }
    }

    public final void setSelectedItem(Object selection) {
        super.setSelectedItem(selection);
        owner.fireValidation();
    }

    public final void setSelectedItemQuietly(Object selection) {
        super.setSelectedItem(selection);
    }
}
