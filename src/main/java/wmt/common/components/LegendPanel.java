/*
 * Builds a bordered Swing legend: a "Legend:" caption, then a colored swatch and a name for each
 * ColorCode entry added. Entries are placed by their id, so each id needs its own cell. With
 * orientation 0 the entries are stacked under the caption. Any other value lays them out in a row
 * after it.
 */
package wmt.common.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.ColumnLayout;
import unnamed.GridBagHelper;

public final class LegendPanel {
	private JPanel legendPanel;
	private int orientation;
	private static int instanceCount = 0;
	public static int defaultOrientation = 1;

	public LegendPanel(int orientation) {
		this.legendPanel = new JPanel(new ColumnLayout());
		this.orientation = orientation;
		this.legendPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
		// The caption takes cell (0,0), so each entry is shifted one cell past its id; id 0 lands
		// in row or column 1.
		this.legendPanel.add(new JLabel("Legend:"), GridBagHelper.constraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12)));
	}

	public final void addEntry(ColorCode entry) {
		JPanel subPanel = new JPanel(new ColumnLayout());
		JPanel panelLabel = new JPanel();
		// The 12 by 12 minimum size keeps the empty colored swatch visible.
		panelLabel.setMinimumSize(new Dimension(12, 12));
		panelLabel.setBackground(entry.getColor());
		panelLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		subPanel.add(panelLabel, new GridBagHelper(0, 0).noStretch().build());
		subPanel.add(new JLabel(entry.getName()), new GridBagHelper(1, 0).insets(new Insets(0, 3, 0, 0)).stretchHorizontal().build());
		// Orientation 0 stacks entries vertically, otherwise they run horizontally
		if (this.orientation == 0) {
			this.legendPanel.add(subPanel, new GridBagHelper(0, entry.getId() + 1).insets(new Insets(0, 0, 0, 0)).build());
		} else {
			// The 8-pixel left inset spaces out entries in a row; stacked entries get no inset.
			this.legendPanel.add(subPanel, new GridBagHelper(entry.getId() + 1, 0).insets(new Insets(0, 8, 0, 0)).build());
		}
	}

	public final JComponent getComponent() {
		return this.legendPanel;
	}
}
