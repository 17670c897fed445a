/*
 * Table cell editor that edits through a check box, centered horizontally within the cell.
 */
package unnamed;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public final class CheckBoxCellEditor extends DefaultCellEditor {

    private final JCheckBox checkBox;

    public CheckBoxCellEditor() {
        super(new JCheckBox());
        // The cast holds because editorComponent is the JCheckBox passed to super.
        this.checkBox = (JCheckBox) this.editorComponent;
        this.checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
}
