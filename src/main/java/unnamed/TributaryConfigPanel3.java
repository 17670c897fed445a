/*
 * Shows two tabs, Line Interface and Bus Ports, each pairing a table with a holder for the
 * controls of the selected row. setSources must be called before onSourceChanged, which
 * dereferences lineSource on every event. Each event first sets the whole control group from the
 * line source's active state. An event from either active source then binds that source's table
 * model and selection model to its table, installing editors and resizing only when the model
 * object changes, and swaps that source's controls into its holder panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import wmt.common.components.TributaryTablePanel;
import wmt.common.framework.Attributes2;

public final class TributaryConfigPanel3 extends JPanel {
	/**
	 * Null until setSources; onSourceChanged uses it even for bus events.
	 */
	private TributaryTablePanel lineSource = null;
	private TributaryTablePanel busSource = null;

	/**
	 * Covers the tab pane, both tables, scroll panes, holders and labels; starts disabled.
	 */
	private final ValidityGroup controlGroup = new ValidityGroup();

	private final AutoSizeTable   lineTable = new AutoSizeTable(true);
	private final JScrollPane     lineScrollPane = new JScrollPane();
	private final AutoSizeTable   busTable = new AutoSizeTable(true);
	private final JScrollPane     busScrollPane = new JScrollPane();

	/**
	 * Installs editors on a table each time that table's model is replaced.
	 */
	private final ColumnEditorRegistry tableBinder = new ColumnEditorRegistry();

	private final JLabel lineLabel = new JLabel();
	private final JLabel lineControlsLabel = new JLabel();
	private final JLabel busLabel = new JLabel();
	private final JLabel busControlsLabel = new JLabel();

	private final JPanel lineControlsPanel = new JPanel();
	private final JPanel busControlsPanel = new JPanel();
	/**
	 * Emptied and refilled by showControls on every event from its source.
	 */
	private final JPanel lineControlsHolder = new ToggleablePanel(new BorderLayout());
	private final JPanel busControlsHolder = new ToggleablePanel(new BorderLayout());

	public TributaryConfigPanel3() {
		JTabbedPane tabPane = new JTabbedPane();

		controlGroup.add(tabPane);
		controlGroup.add(lineTable);
		controlGroup.add(lineScrollPane);
		controlGroup.add(busTable);
		controlGroup.add(busScrollPane);
		controlGroup.add(busControlsHolder);
		controlGroup.add(lineControlsHolder);
		controlGroup.add(lineLabel);
		controlGroup.add(lineControlsLabel);
		controlGroup.add(busLabel);
		controlGroup.add(busControlsLabel);
		controlGroup.setEnabled(false);

		lineTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		lineTable.getTableHeader().setReorderingAllowed(false);
		lineTable.setName("TributaryTable");
		lineScrollPane.getViewport().add(lineTable);

		lineLabel.setText("Select a tributary line to view controls:");
		lineLabel.setDisplayedMnemonic('S');
		lineLabel.setLabelFor(lineTable);
		lineLabel.setName("TributaryLineConfigLabel");

		lineControlsLabel.setText("Controls for the selected line:");
		lineControlsPanel.setLayout(new ColumnLayout());
		lineControlsPanel.add(lineControlsHolder, new LayoutParams(0,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,6,0), 0,0));
		// Spacer at (1,3) with weights 1,1 absorbs spare space, keeping the holder at its natural
		// size in the top-left.
		lineControlsPanel.add(new SpacerPanel(), new LayoutParams(1,3,1,1, 1,1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));

		busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		busTable.getTableHeader().setReorderingAllowed(false);
		busTable.setName("BusTributaryTable");
		busScrollPane.getViewport().add(busTable);

		busLabel.setText("Select a bus port to view controls:");
		busLabel.setDisplayedMnemonic('S');
		busLabel.setLabelFor(busTable);
		busLabel.setName("BusTributaryLineConfigLabel");

		busControlsLabel.setText("Controls for the selected port:");
		busControlsPanel.setLayout(new ColumnLayout());
		busControlsPanel.add(busControlsHolder, new LayoutParams(0,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,6,0), 0,0));
		busControlsPanel.add(new SpacerPanel(), new LayoutParams(1,3,1,1, 1,1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));

		JPanel linePanel = new JPanel();
		linePanel.setLayout(new ColumnLayout());
		linePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		linePanel.add(lineLabel, new LayoutParams(0,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Only the table's scroll pane has weights 1,1, so it takes the extra space, while the
		// controls column keeps its preferred width and sits 18 pixels to the right.
		linePanel.add(lineScrollPane, new LayoutParams(0,1,1,1, 1,1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6,0,0,0), 0,0));
		linePanel.add(lineControlsLabel, new LayoutParams(1,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,18,0,0), 0,0));
		linePanel.add(lineControlsPanel, new LayoutParams(1,1,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6,18,0,0), 0,0));

		JPanel busPanel = new JPanel();
		busPanel.setLayout(new ColumnLayout());
		busPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		busPanel.add(busLabel, new LayoutParams(0,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		busPanel.add(busScrollPane, new LayoutParams(0,1,1,1, 1,1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
		busPanel.add(busControlsLabel, new LayoutParams(1,0,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,18,0,0), 0,0));
		busPanel.add(busControlsPanel, new LayoutParams(1,1,1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6,18,0,0), 0,0));

		tabPane.add(linePanel, "Line Interface");
		// setMnemonicAt needs an existing tab index, so each call follows the add for that tab:
		// index 0 gets L, index 1 gets B.
		tabPane.setMnemonicAt(0, KeyEvent.VK_L);
		tabPane.add(busPanel, "Bus Ports");
		tabPane.setMnemonicAt(1, KeyEvent.VK_B);
		tabPane.setName("TributaryTabbedPane");

		setLayout(new ColumnLayout());
		add(tabPane, new LayoutParams(0,0,1,1, 1,1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));
	}

	public void setSources(TributaryTablePanel line, TributaryTablePanel bus) {
		lineSource = line;
		busSource = bus;
	}

	public void onSourceChanged(Attributes2 whatEvent) {
		Object source = whatEvent.getSource();

		// The enabled state follows lineSource even when the event came from busSource.
		controlGroup.setEnabled(lineSource.isActive6());

		if (source == lineSource) {
			// An inactive source leaves its table and controls as they were; only the group state
			// above changes.
			if (!lineSource.isActive6())
				return;

			// Compared by identity, so repeated events carrying the same model object skip the
			// model swap, editor install and resizing, and only refresh selection and controls.
			if (lineTable.getModel() != lineSource.getComboBoxModel()) {
				lineTable.setModel(lineSource.getComboBoxModel());
				tableBinder.installEditors(lineSource, lineTable);

				// Sizing runs after the editors are installed, on the newly set model.
				lineTable.fitRowHeight(0, true);
				lineTable.autoSizeColumn(0, 0, 0, true);
			}

			if (lineTable.getSelectionModel() != lineSource.getItems2()) {
				// The table adopts the source's selection model instead of keeping its own.
				lineTable.setSelectionModel(lineSource.getItems2());
			}

			// Controls are rebuilt on every active line event, whether or not the model changed.
			showControls(lineControlsHolder, lineSource);
		} else if (source == busSource) {
			if (!busSource.isActive6())
				return;

			if (busTable.getModel() != busSource.getComboBoxModel()) {
				busTable.setModel(busSource.getComboBoxModel());
				tableBinder.installEditors(busSource, busTable);

				busTable.fitRowHeight(0, true);
				busTable.autoSizeColumn(0, 0, 0, true);
			}

			if (busTable.getSelectionModel() != busSource.getItems2()) {
				busTable.setSelectionModel(busSource.getItems2());
			}

			showControls(busControlsHolder, busSource);
		}
	}

	private static void showControls(JPanel holder, TributaryTablePanel model) {
		holder.invalidate();
		holder.removeAll();
		// The holder uses BorderLayout, so the single child placed in CENTER fills it.
		holder.add(model.getFirstRange(), BorderLayout.CENTER);
		holder.repaint();
		// repaint and revalidate after removeAll and add make Swing lay out and draw the new
		// child.
		holder.revalidate();
	}

	public void setEnabled(boolean active) {
		// super.setEnabled is not called, so the panel's own enabled flag stays unchanged; only
		// the control group is switched.
		controlGroup.setActive(active);
	}
}
