/*
 * Spinner editor with a left-aligned, editable text field that formats numbers with a given
 * DecimalFormat, through a BoundedNumberFormatter tied to the FormattedSpinner. setFormat installs
 * the formatter and resizes the field to fit the range bounds; it can be called again later to
 * change the pattern.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

final class NumberSpinnerEditor extends JSpinner.DefaultEditor
{

    public final void setForeground(final Color fg)
    {
        super.setForeground(fg);
        // getTextField reads the editor's first child, so this check keeps it from being called
        // before that field exists.
        if(getComponentCount() > 0)
        {
            getTextField().setForeground(fg);
        }
    }

    public NumberSpinnerEditor(final FormattedSpinner spinner, final JSpinner j, final DecimalFormat pattern)
    {
        super(j);
        // model must be set before setFormat, which hands it to the formatter and reads its range.
        model = spinner;

        final JFormattedTextField tf = getTextField();
        tf.setEditable(true);
        tf.setHorizontalAlignment(SwingConstants.LEFT);

        setFormat(pattern);
    }

    public final void setFormat(final DecimalFormat f)
    {
        formatter = new BoundedNumberFormatter(model, f);
        final DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
        final JFormattedTextField ftf = getTextField();
        ftf.setFormatterFactory(factory);

        // Size the field to the longer of the formatted bounds.
        final BigDecimalSpinnerModel range = model.getRangeModel();
        final NumberFormatter current = (NumberFormatter) getTextField().getFormatter();
        final JFormattedTextField sizedField = getTextField();
        try
        {
            final String lower = current.valueToString(range.getComparableValue());
            final String upper = current.valueToString(range.getMaximum());
            // Column count is the longer formatted bound minus one. For example, bounds "0.00" and
            // "100.00" give max(4, 6) - 1 = 5 columns.
            sizedField.setColumns(Math.max(lower.length(), upper.length()) - 1);
        }
        catch (final ParseException e)
        {
            // The column count stays as it is when a bound cannot be formatted.
        }
    }

    public final NumberFormatter getFormatter2()
    {
        return formatter;
    }

    private NumberFormatter formatter = null;
    private FormattedSpinner model;
}
