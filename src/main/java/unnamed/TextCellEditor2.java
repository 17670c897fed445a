package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public final class TextCellEditor2 extends DefaultCellEditor {

    final EventPanel input;

    /**
     * Edits start on one click; the text field passed to super is replaced by the event panel.
     */
    public TextCellEditor2(PanelHost host) {
        super(new JTextField());
        this.input = new EventPanel(host);
        this.setClickCountToStart(1);
        this.editorComponent = this.input;
        this.delegate = new SensorCellEditorDelegate(this);
    }

    // Editor delegate for the IP address cell editor
    final class SensorCellEditorDelegate extends EditorDelegate {
        private TextCellEditor2 owner;

        SensorCellEditorDelegate(TextCellEditor2 editor) {
            // Binds this delegate to the given editor instance, as an inner class of DefaultCellEditor
            // requires.
            editor.super();
        	owner = editor;
        }

        /** {@inheritDoc} */
        public final void setValue(Object e) {
            // Values that are not addresses leave the editor unchanged.
            if (e instanceof Ipv4Address) {
                owner.input.setAddress(( (Ipv4Address) e));
            }
        }

        /**
         * Commits the editor and returns its address when the cell editor value is requested.
         *
         * @return the edited address
         */
        public final Object getCellEditorValue() {
            // Committed first so the pending text becomes the returned address.
            owner.input.execute();
            return owner.input.getAddress();
        }
    }
}
