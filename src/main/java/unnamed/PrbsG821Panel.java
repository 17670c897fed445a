/*
 * Shows G.821 counters and ratios from a Measurement in a two-column, nine-row table, with a
 * status line, a reset button and a fixed note. The constructor writes the row labels into column
 * 0 once. updateResult writes formatted values into column 1 and stores the measurement.
 * setPatternLoss stores a flag. Both then call refreshStatus, which derives the status text and
 * icon from that flag and the last stored measurement. Pressing reset notifies both the caller's
 * listener and a NewItemListener bound to this panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import wmt.common.framework.Measurement;

/**
 * Panel showing the G.821 data collected by a PRBS test.
 */
public final class PrbsG821Panel extends ToggleablePanel {

	private final AutoSizeTable dataTable;
	private DataTableModel tableModel;
	private JLabel titleLabel;
	private JLabel noteLabel;
	private JLabel statusLabel;

	/**
	 * patternLoss and result are the only inputs to refreshStatus; result is built here so it is
	 * non-null before the first updateResult call.
	 */
	private boolean patternLoss;
	private Measurement result;

	/**
	 * Constructs a new panel.
	 * 
	 * @param resetListener
	 *            The listener that is called when the reset button is pressed.
	 */
	public PrbsG821Panel(ActionListener resetListener) {
		this.dataTable = new AutoSizeTable();
		this.titleLabel = new JLabel("PRBS Test G.821 Data:");
		this.noteLabel = new JLabel();
		this.statusLabel = new JLabel();
		this.patternLoss = false;
		this.result = new Measurement();

		//Default table model.

		this.tableModel = new DataTableModel();
		this.tableModel.addColumn("G.821 Data", false, false, null);
		this.tableModel.addColumn("Values", false, false, null);
		// The nine blank rows must exist first, because setRowLabel and setRowValue only overwrite
		// existing cells at row indices 0 to 8.
		this.tableModel.addRowValues(9, new Object[] { "", "" });

		this.setRowLabel(3, "Bit Errors");
		this.setRowLabel(4, "Bit Error Ratio");

		this.setRowLabel(5, "Errored Seconds (ES)");
		this.setRowLabel(6, "Errored Seconds Ratio");

		this.setRowLabel(7, "Severely Errored Seconds (SES)");
		this.setRowLabel(8, "Severely Errored Seconds Ratio");

		this.setRowLabel(1, "Available Seconds (AS)");
		this.setRowLabel(2, "Unavailable Seconds (US)");

		// Labels are set out of index order; the table reads top to bottom from row 0, elapsed
		// seconds, to row 8.
		this.setRowLabel(0, "Elapsed Seconds");

		this.dataTable.setModel(this.tableModel);
		this.dataTable.setColumnWidth(0, 190);
		this.dataTable.setColumnWidth(1, 70);
		// With the header removed, only the label and value cells are shown inside the scroll
		// pane.
		this.dataTable.setTableHeader(null);

		//Configure table.

		Color foreground = UiTheme.getColor("LiveDataValues");
		// The value column gets this right-aligned renderer in the live-data colour; the label
		// column gets a second striped renderer with default alignment; both use the same
		// highlight colour and argument 3.
		DefaultTableCellRenderer renderer = new StripedCellRenderer(UiTheme.getColor("Highlight"), 3);
		TableColumnModel columnModel;
		StripedCellRenderer striped;
		JButton resetButton = new JButton("Reset");

		//Table renderers.

		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		renderer.setForeground(foreground);

		striped = new StripedCellRenderer(UiTheme.getColor("Highlight"), 3);
		columnModel = this.dataTable.getColumnModel();

		columnModel.getColumn(0).setCellRenderer(striped);
		columnModel.getColumn(1).setCellRenderer(renderer);

		resetButton.addActionListener(resetListener);
		// Both listeners fire on every press of the reset button.
		resetButton.addActionListener(new NewItemListener(this));

		this.noteLabel.setText("PRBS can only be active on one tributary at a time.");
		this.noteLabel.setFont(UiTheme.getUserTextFont());
		this.noteLabel.setIcon(Icons.information24Icon.loadIcon(this, false));

		JScrollPane scroll = new JScrollPane();

		// The table fills the viewport in both directions because its weights are 1.0 and fill is
		// BOTH.
		scroll.getViewport().setLayout(new ColumnLayout());
		scroll
				.getViewport()
				.add(
						this.dataTable,
						new
						LayoutParams(
								0,
								0,
								1,
								1,
								1.0,
								1.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0),
								0,
								0));

		this.setLayout(new ColumnLayout());

		this.titleLabel.setFont(UiTheme.getUserTextFont());

		this.add(this.titleLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Grid: title at (0,0), scroll pane spanning two columns in row 1, status at (0,2) with
		// reset to its right at (1,2), note spanning two columns in row 3; only the scroll pane
		// has non-zero weights, so it alone takes extra space.
		this.add(scroll, new LayoutParams(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 0, 0, 0), 0, 0));
		this.add(resetButton, new LayoutParams(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(6, 6, 0, 0), 0, 0));
		this.add(this.statusLabel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
		this.add(this.noteLabel, new LayoutParams(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

		//Tooltip text centralization.

		String toolTipText;

		// One tooltip built from this panel is shared by the title, table and status label; the
		// reset button gets its own text.
		toolTipText = TextFormatter.format(this);
		resetButton.setToolTipText("Reset the collected G.821 data");
		resetButton.setMnemonic('S');
		this.titleLabel.setToolTipText(toolTipText);
		this.dataTable.setToolTipText(toolTipText);
		this.statusLabel.setToolTipText(toolTipText);
	}

	/**
	 * Updates the results panel with new measurements.
	 * 
	 * @param results
	 *            The new results.
	 */
	public final void updateResult(Measurement results) {
		Preconditions.check(results);

		// Counts use the integer format and ratios the exponent format; each value goes to the row
		// whose label was set with the same index in the constructor.
		this.setRowValue(3, Measurement.getIntegerFormat().format(results.getStartTime()));
		this.setRowValue(4, Measurement.getExponentFormat().format(results.getStartValue()));

		this.setRowValue(5, Measurement.getIntegerFormat().format(results.getEndTime()));
		this.setRowValue(6, Measurement.getExponentFormat().format(results.getEndValue()));

		this.setRowValue(7, Measurement.getIntegerFormat().format(results.getCount()));
		this.setRowValue(8, Measurement.getExponentFormat().format(results.getRate()));

		this.setRowValue(1, Measurement.getIntegerFormat().format(results.getOffset()));
		this.setRowValue(2, Measurement.getIntegerFormat().format(results.getDuration()));

		this.setRowValue(0, Measurement.getIntegerFormat().format(results.getLimit()));

		// The measurement is stored only after all nine rows are written, so refreshStatus judges
		// the same measurement that is displayed.
		this.result = results;

		this.refreshStatus();
	}

	/**
	 * Indicates whether pattern loss has been detected.
	 * 
	 * @param loss
	 *            True if pattern loss has been detected, otherwise false.
	 */
	public final void setPatternLoss(boolean loss) {
		this.patternLoss = loss;

		// The status is recomputed at once so the flag shows without waiting for the next
		// measurement.
		this.refreshStatus();
	}

	/**
	 * Sets the label for the row defined by the specified index.
	 * 
	 * @param row
	 *            The row.
	 * @param value
	 *            The label.
	 */
	private void setRowLabel(int row, String value) {
		// Column 0 holds the labels.
		this.tableModel.setSourceValue(value, row, 0);
	}

	/**
	 * Sets the value for the row defined by the specified index.
	 * 
	 * @param row
	 *            The row.
	 * @param value
	 *            The value.
	 */
	private void setRowValue(int row, Object value) {
		// Column 1 holds the values.
		this.tableModel.setSourceValue(value, row, 1);
	}

	/**
	 * Updates the status label.
	 */
	private void refreshStatus() {
		String text;
		ImageIcon icon;

		// Pattern loss takes precedence over the measurement. Example: with the flag false and a
		// non-empty result, the label reads "Errors detected" with a cross; only an empty result
		// with no pattern loss gives "OK" and a tick.
		if (this.patternLoss) {
			text = "Pattern loss detected";
			icon = Icons.cross32Icon.loadIcon(this, false);
		}
		else if (!this.result.isEmpty()) {
			text = "Errors detected";
			icon = Icons.cross32Icon.loadIcon(this, false);
		}
		else {
			text = "OK";
			icon = Icons.tick32Icon.loadIcon(this, false);
		}

		this.statusLabel.setText(text);
		this.statusLabel.setIcon(icon);
	}
}
