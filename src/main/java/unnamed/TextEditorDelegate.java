/*
 * Links a ValueCellEditor's editorField to DefaultCellEditor's delegate protocol: cell values are
 * shown as text, and edits come back as the field's String.
 */
package unnamed;

import javax.swing.DefaultCellEditor;

final class TextEditorDelegate extends DefaultCellEditor.EditorDelegate {

  private ValueCellEditor owner;

  TextEditorDelegate(ValueCellEditor editor) {
    editor.super();
    owner = editor;
  }

  public void setValue(Object value) {
    // A null value leaves the previous text in the field.
    if (value != null) {
      owner.editorField.setText(value.toString());
    }
  }

  public Object getCellEditorValue() {
    return owner.editorField.getText();
  }
}
