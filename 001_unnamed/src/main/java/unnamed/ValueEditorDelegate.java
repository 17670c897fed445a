package unnamed;

import javax.swing.DefaultCellEditor;

final class ValueEditorDelegate extends DefaultCellEditor.EditorDelegate {

    private ValidatedField owner;

	/**
	 * Inner delegate bound to the given editor.
	 */
	ValueEditorDelegate(TextCellEditor editor, ValidatedField vf) {
		editor.super();
		this.owner = vf;
	}

	public void setValue(Object obj) {
		// Null leaves the field unchanged.
		if (obj != null) {
			this.owner.setValue(obj.toString());
		}
	}

	public Object getCellEditorValue() {
		return this.owner.getValidValue();
	}
	
}
