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
}
