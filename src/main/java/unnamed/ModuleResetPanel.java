/*
 * Lists the modules supplied by the model bound to one permission key and lets the user reset the
 * selected module through a ResetDialog. onEvent registers listeners and looks up the module
 * source; handleEvent then re-derives the enabled state of the controls and refreshes a dialog
 * that is still showing. refresh reloads the list while trying to keep the earlier selection, and
 * openResetDialog, reached from the button's listener class, starts the reset on the selected
 * item.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import wmt.common.components.HelpdeskSaver;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.PhysicalComponent;

public final class ModuleResetPanel extends AbstractModelPanel {
	private static final PermissionKey moduleKey = new PermissionKey(ModelId.terminalManagementViewModel, ServerType.TERMINAL);

	/**
	 * Null until onEvent runs, while handleEvent, refresh and updateCursor all dereference it, so
	 * onEvent must come first.
	 */
	HelpdeskSaver moduleSource;

	JList moduleList = new JList();
	JButton resetButton = new JButton("Reset Module...");

	private JLabel selectLabel = new JLabel("Select a module to reset:");

	ResetDialog resetDialog;

	public ModuleResetPanel() {
		moduleList.setCellRenderer(new ItemCellRenderer(this));
		// Single selection, since openResetDialog acts on the one value returned by
		// getSelectedValue.
		moduleList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		moduleList.setBackground(Color.white);
		moduleList.addListSelectionListener(new SelectionButtonUpdater(this));

		// Button and list start disabled; updateCursor turns them on once the source reports an
		// active state.
		resetButton.setEnabled(false);
		resetButton.setMnemonic('r');

		moduleList.setEnabled(false);
		resetButton.addActionListener(new ModuleResetButtonListener(this));

		selectLabel.setLabelFor(moduleList);
		selectLabel.setDisplayedMnemonic('s');

		JLabel noteLabel = new JLabel();
		noteLabel.setIcon(Icons.information24Icon.loadIcon());
		noteLabel.setText("Reset logs are automatically saved to '" + LogDirectory.getLogDirectory().getAbsolutePath() + '\'');

		setLayout(new ColumnLayout());
		UiTheme.applyPadding(this);

		JScrollPane listScroller = new JScrollPane();
		listScroller.getViewport().setPreferredSize(new Dimension(200, 150));
		listScroller.getViewport().add(moduleList);

		add(selectLabel, new LayoutParams(0,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,6,0), 0,0));
		add(listScroller, new LayoutParams(0,1,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));
		add(resetButton, new LayoutParams(0,2,1,1, 0,0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(12,0,0,0), 0,0));
		add(noteLabel, new GridBagHelper(0,3).span(2,1).insets(new Insets(12,0,0,0)).build());
		// Spacer at cell (10,10) with weights 1,1 takes all spare space, holding the other rows at
		// their natural size in the top-left.
		add(new SpacerPanel(), new LayoutParams(10,10,1,1, 1,1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));

		// Final, so it must be assigned here; the same listener is attached to every ResetDialog
		// opened later.
		dialogCloseListener = new FocusRestorer(this);
	}

	protected PermissionKey[] createItems() {
		return new PermissionKey[] { moduleKey };
	}

	public void onEvent(BindingRegistry models) {
		addListener(models);

		moduleSource = (HelpdeskSaver)models.findByModel(moduleKey);
	}

	public void handleEvent(ListenerRegistry source, Attributes2 whatEvent) {
		updateCursor(moduleSource.isActive6());

		// A closed dialog stays referenced, so the isShowing check keeps refresh calls to visible
		// dialogs only.
		if (null != resetDialog && resetDialog.isShowing()) {
			resetDialog.refresh();
		}
	}

	public void refresh() {
		super.refresh();

		// Read before setListData, which installs a new model and clears the selection.
		Object selectedItem = moduleList.getSelectedValue();

		List modules = moduleSource.getItems2();
		moduleList.setListData(modules.toArray(new Object[0]));

		// A previous item is matched with equals; if it is gone nothing stays selected. With no
		// earlier selection row 0 is picked, and on an empty list setSelectedIndex(0) has no
		// effect.
		if (null != selectedItem) {
			moduleList.setSelectedValue(selectedItem, true);
		} else {
			moduleList.setSelectedIndex(0);
		}
	}

	protected void updateCursor(boolean active) {
		selectLabel.setEnabled(active);
		// The list needs both an active state and a true result from moduleSource.reset() to be
		// usable.
		moduleList.setEnabled(active && moduleSource.reset());

		moduleList.setBackground(active ? Color.white : ColorPalette.getColor("SecondaryThree"));

		// hasSelectedModule also checks the list is enabled, so a selection in a disabled list
		// still leaves the button off.
		resetButton.setEnabled(active && hasSelectedModule());
	}

	final boolean hasSelectedModule() {
		return moduleList.isEnabled() && moduleList.getSelectedValue() != null;
	}

	// Opens the reset dialog for the module currently selected in the list.
	static void openResetDialog(ModuleResetPanel panel) {
		// Each call makes a new dialog and overwrites the reference used by handleEvent.
		panel.resetDialog = new ResetDialog(panel);
		panel.resetDialog.addWindowListener(panel.dialogCloseListener);
		// The selected value is cast to PhysicalComponent, so every list item must be of that
		// type.
		panel.resetDialog.startReset((PhysicalComponent)panel.moduleList.getSelectedValue());
	}

	final WindowAdapter dialogCloseListener;
}
