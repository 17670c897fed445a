/*
 * Wraps a FormattedSpinner in a BasePanel with a BorderLayout, and getComponent returns that panel
 * for layout. The spinner shows nothing bound until setSeries runs. setSeries fills in defaults
 * for missing sources, binds all four sources to the spinner through the ComponentBinder, and
 * gives a RangeUpdater the same array. The spinner's validation events go to a
 * SpinnerChangeListener that holds this field.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * Shows a disabled, formatted spinner bound to four data sources.
 */
public final class NumberField implements Component2 {

    final BasePanel panel = new BasePanel(new BorderLayout());
    final FormattedSpinner table;
    private final ComponentBinder binder = new ComponentBinder();

    /**
     * These are the four sources in bind order; after setSeries the first and third are never
     * null.
     */
    ArrayValue firstSeries;
    ArrayValue secondSeries;
    ArrayValue thirdSeries;
    ArrayValue fourthSeries;

    boolean dirty = false;

    public NumberField() {
        table = new FormattedSpinner();
        // The spinner is read-only; changes come only through the bound sources.
        table.setModel(new BigDecimalSpinnerModel(0, true, true));
        table.setEnabled(false);
        table.addValidationListener(new SpinnerChangeListener(this));
        panel.add(table);
    }

    public final void setSeries(ArrayValue aFirstSeries, 
            ArrayValue aSecondSeries, 
            ArrayValue aThirdSeries, 
            ArrayValue aFourthSeries) {
        
        // A missing first source defaults to the constant zero, a missing third to one; the second
        // and fourth may stay null.
        firstSeries = aFirstSeries == null ? new ConstantValue(BigNumber.ZERO)
                : aFirstSeries;
        secondSeries = aSecondSeries;
        thirdSeries = aThirdSeries == null ? new ConstantValue(BigNumber.ONE)
                : aThirdSeries;
        fourthSeries = aFourthSeries;
        
        ArrayValue[] models = { firstSeries, secondSeries, thirdSeries,
                fourthSeries };
        
        // The same array goes to the binder and the range updater, so both see the same source
        // order.
        binder.bind(models, table, new RangeUpdater(this, models));
        // The debug window gets the fourth source exactly as passed in, which may be null; it is
        // not given a defaulted copy.
        ComponentDebugWindow.attach(table, aFourthSeries);
    }

    public final JComponent getComponent() {
        return panel;
    }
    
    public final FormattedSpinner getTable() {
        return table;
    }
    
    /**
     * Sizes the spinner to fit the given number of columns.
     */
    public final void setRowHeight(int count) {
        table.setPreferredSize(table.getColumnsSize(count));
    }
}
