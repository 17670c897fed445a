/*
 * Combo box that keeps its items in a SelectableComboModel and edits values through a
 * NumericComboBoxEditor whose editor component is a LimitedTextField. Validation listeners
 * registered here are told of changes by fireValidation, which passes each a ConfigChangeEvent
 * whose source is this box.
 */
package unnamed;

import java.text.DecimalFormat;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public final class EditableComboBox extends JComboBox {
	public EditableComboBox() {
		this(new Object[0]);
	}

	public void setFormat(DecimalFormat format) {
		this.format = format;
	}

	/**
	 * The public constructor delegates here with an empty array, so a new box starts with no
	 * items.
	 */
	private EditableComboBox(Object[] items) {
		setModel(new SelectableComboModel(this, items));
		setEditor(new NumericComboBoxEditor(this, new ComboValidationListener(this)));
	}

	public LimitedTextField getTextEditor() {
		ComboBoxEditor editor = getEditor();
		assert editor instanceof NumericComboBoxEditor : "We are assuming only WComboBoxEditor editors are used.";
		return (LimitedTextField) editor.getEditorComponent();
	}

	public void setItems(Object[] items) {
		ComboBoxModel model = getModel();
		assert model instanceof SelectableComboModel;
		((SelectableComboModel) model).setItems(items);
	}

	public void addValue(Object item) {
		((SelectableComboModel) getModel()).addElement(item);
	}

	public synchronized void addValidationListener(ValueListener4 listener) {
		this.listenerList.add(ValueListener4.class, listener);
	}

	public synchronized void removeValidationListener(ValueListener4 listener) {
		this.listenerList.remove(ValueListener4.class, listener);
	}

	protected void fireValidation() {
		Object[] listeners = this.listenerList.getListenerList();

		ConfigChangeEvent e = new ConfigChangeEvent(this);
		// The listener list holds class and listener pairs, so the loop steps by two from the end
		// and calls listeners in reverse order of registration.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == ValueListener4.class)
				((ValueListener4) listeners[(i + 1)]).onChange(e);
	}

	DecimalFormat format = new DecimalFormat();
}
