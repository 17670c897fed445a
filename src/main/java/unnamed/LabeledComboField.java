/*
 * Label and combo box in one panel, bound to an IndexedStore of items and an ArrayValue holding
 * the selection. bind runs a CleanupRunnable on model changes, selects the stored value on
 * selection changes, and binds the panel and combo to an AndCombiner of the model's first entry
 * and the selection. storeSelection copies the combo's choice into the selection, and
 * resetSelection reloads the items from the model and keeps the selected value.
 */
package unnamed;

import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class LabeledComboField implements Component2 {
	
	private final ToggleablePanel panel = new ToggleablePanel();
	
	final JComboBox combo = new JComboBox();
	
	private final JLabel label;
	
	/**
	 * Null until bind runs, and both static helpers assume it has been set.
	 */
	IndexedStore model;
	
	ArrayValue selection;
	
	final ItemListener itemListener = new ItemRefreshListener(this);
	
	private ComponentBinder modelBinding;
	
	private final ComponentBinder selectionBinding;
	
	public LabeledComboField(final String labelText) {
		this(labelText, null, null);
	}
	
	public LabeledComboField(final String labelText, final IndexedStore model,
	                         final ArrayValue selection)
	{
		this.label = new JLabel(labelText);
		this.label.setLabelFor(this.combo);
		this.label.setFont(UiTheme.getUserTextFont());
		this.combo.setFont(UiTheme.getUserTextFont());
		this.panel.setLayout(new ColumnLayout());
		this.panel.add(this.label,
		               new GridBagHelper(0, 0).alignLabel().padding(0, 0, 0, 6).build());
		this.panel.add(this.combo,
		               new GridBagHelper(1, 0).fillHorizontal().anchorEnd().build());
		this.modelBinding = new ComponentBinder();
		this.selectionBinding = new ComponentBinder();
		this.combo.setEnabled(false);
		this.label.setEnabled(false);
		// Binding happens only when both are given, so the one-argument constructor leaves the
		// field unbound until bind is called.
		if (model != null && selection != null) {
			bind(model, selection);
		}
	}
	
	public final void bind(final IndexedStore model, final ArrayValue selection) {
		this.model = model;
		this.selection = selection;
		this.modelBinding.bind(model, this.combo, new CleanupRunnable(this));
		this.selectionBinding.bind(selection, this.combo, new Callback2() {
			public final void getItems2() {
				if (LabeledComboField.this.selection != null
				    && LabeledComboField.this.selection.isActive4())
				{
					combo.setSelectedItem(LabeledComboField.this.selection.getValues());
				}
			}
		});
		final IndexedValue element = new IndexedValue(this.model, 0);
		ComponentBinder.create(new CompositeSource4(new AndCombiner(), element,
		                                            this.selection),
		                       this.panel, this.combo);
		ComponentDebugWindow.attach(this.label, this.model);
		ComponentDebugWindow.attach(this.combo, this.selection);
	}
	
	public final JComponent getPanel() {
		return this.panel;
	}
	
	public final JComponent getComponent() {
		return this.panel;
	}
	
	public final JComboBox getCombo() {
		return combo;
	}
	
	public final JComponent getLabel() {
		return label;
	}
	
	public final void hideComponents(final boolean b) {
		this.label.setVisible(false);
		this.combo.setVisible(false);
	}
	
	/**
	 * Copies the combo's current item into the selection, and needs bind to have set the selection
	 * first.
	 */
	static void storeSelection(final LabeledComboField field) {
		field.selection.setValues(field.combo.getSelectedItem());
	}
	
	// Reloads the combo's items only when they differ from the model's values
	static void resetSelection(final LabeledComboField field) {
		// The combo is left untouched while the model is inactive.
		if (field.model.isActive4()) {
			boolean changed;
			// Lists of equal length are compared item by item with equals; model {A, B} against
			// combo {A, C} differs at index 1 and causes a reload.
			if (field.model.entryCount() == field.combo.getItemCount()) {
				changed = false;
				for (int i = 0; i < field.model.entryCount(); ++i) {
					if (!field.combo.getItemAt(i).equals(field.model.getAt(i))) {
						changed = true;
						break;
					}
				}
			}
			else {
				changed = true;
			}
			if (changed) {
				// The listener is detached so that it does not see the item events fired by
				// removing, adding and reselecting items, and it is reattached afterwards.
				field.combo.removeItemListener(field.itemListener);
				field.combo.removeAllItems();
				for (int i = 0; i < field.model.entryCount(); ++i) {
					field.combo.addItem(field.model.getAt(i));
				}
				// removeAllItems drops the previous choice, so the active selection value is
				// selected again.
				if (field.selection != null && field.selection.isActive4()) {
					field.combo.setSelectedItem(field.selection.getValues());
				}
				field.combo.addItemListener(field.itemListener);
			}
		}
	}
}
