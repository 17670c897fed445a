/*
 * Adds to GridBagConstraints only a constructor that passes all eleven fields through unchanged
 * and a static entry to the GridBagHelper builder.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Grid-bag constraints for the panels laid out by ColumnLayout and GridBagLayoutManager.
 */
public class GridConstraints extends GridBagConstraints {

    public GridConstraints(int gridx, int gridy, int gridwidth, int gridheight,
            double weightx, double weighty, int anchor, int fill,
            Insets insets, int ipadx, int ipady) {
        super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
    }

    /**
     * A builder of the constraints of the cell at the given column and row.
     */
    public static GridBagHelper at(int gridx, int gridy) {
        // Each call makes a new helper, so settings chained for one cell never carry over to the
        // next.
        return new GridBagHelper(gridx, gridy);
    }
}
