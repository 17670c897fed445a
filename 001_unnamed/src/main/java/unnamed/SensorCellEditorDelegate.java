package unnamed;

import javax.swing.DefaultCellEditor;

// Editor delegate for the IP address cell editor
final class SensorCellEditorDelegate extends DefaultCellEditor.EditorDelegate {
    private SensorCellEditor owner;

    SensorCellEditorDelegate(SensorCellEditor editor) {
        // Binds this delegate to the given editor instance, as an inner class of DefaultCellEditor
        // requires.
        editor.super();
    	owner = editor;
    }

    /** {@inheritDoc} */
    public final void setValue(Object e) {
        // Values that are not addresses leave the editor unchanged.
        if (e instanceof Ipv4Address) {
            owner.editor.setAddress(( (Ipv4Address) e));
        }
    }

    /**
     * Commits the editor and returns its address when the cell editor value is requested.
     *
     * @return the edited address
     */
    public final Object getCellEditorValue() {
        // Committed first so the pending text becomes the returned address.
        owner.editor.commit();
        return owner.editor.getAddress();
    }
}
