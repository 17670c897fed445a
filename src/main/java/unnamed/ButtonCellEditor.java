/*
 * Table cell editor that shows one button inside a panel, visible only for cells whose value is
 * Boolean true; a click on it stops editing through the custom delegate.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

public final class ButtonCellEditor extends DefaultCellEditor {
  private final JButton button;
  private final JPanel panel;

  public ButtonCellEditor(String s) {
    // The combo box only satisfies the superclass constructor; the editor component and the
    // delegate are replaced right after.
    super(new JComboBox());
    this.panel = new JPanel();
    this.button = new JButton(s);
    this.panel.add(this.button);
    this.editorComponent = this.panel;
    this.delegate = new ButtonEditorDelegate(this);
    this.button.addActionListener(this.delegate);
  }

  public final Component getTableCellEditorComponent(JTable jtable, Object obj, boolean isSelected, int row, int column) {
    // An unselected cell keeps whatever background the panel was last given.
    if (isSelected)
      panel.setBackground (jtable.getSelectionBackground ());

    // A null or non-Boolean value hides the button.
    if (obj instanceof Boolean && (Boolean)obj) {
      this.button.setVisible(true);
    } else {
      this.button.setVisible(false);
    }
    return panel;
  }

  /**
   * A click on the button stops the edit, as every delegate of a default editor does.
   */
  final class ButtonEditorDelegate extends EditorDelegate {
    ButtonEditorDelegate(ButtonCellEditor editor) {
      editor.super();
    }

    public final void setValue(Object value) {
    }

    public final Object getCellEditorValue() {
      return this.value;
    }
  }
}
