/*
 * Grid bag layout that also takes LayoutParams: they are copied field by field into a new
 * GridBagConstraints before the superclass sees them, and two public methods expose the
 * superclass's protected layout data.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;

/**
 * The grid layout of the program's panels. It takes either AWT grid-bag constraints (such as
 * GridConstraints) or the program's own LayoutParams, built by GridBagHelper, whose fields are
 * those of GridBagConstraints: the grid cell, the span, the weights, the anchor, the fill, the
 * insets and the internal padding.
 */
public class ColumnLayout extends GridBagLayout {

    public void addLayoutComponent(Component component, Object constraints) {
        // Any other object goes to GridBagLayout as given, and GridBagLayout accepts only
        // GridBagConstraints or null.
        if (constraints instanceof LayoutParams) {
            constraints = toConstraints((LayoutParams) constraints);
        }
        super.addLayoutComponent(component, constraints);
    }

    static GridBagConstraints toConstraints(LayoutParams params) {
        // The argument order follows GridBagConstraints' full constructor: cell, span, weights,
        // anchor, fill, insets, padding.
        return new GridBagConstraints(params.gridx, params.gridy, params.gridwidth, params.gridheight,
                params.weightx, params.weighty, params.anchor, params.fill,
                params.insets, params.ipadx, params.ipady);
    }

    /**
     * The widths of the columns ([0]) and the heights of the rows ([1]) of the last layout.
     */
    public int[][] getCellSizes() {
        return getLayoutDimensions();
    }

    /**
     * The top left corner of the grid within its container, as of the last layout.
     */
    public Point getOrigin() {
        return getLayoutOrigin();
    }
}
