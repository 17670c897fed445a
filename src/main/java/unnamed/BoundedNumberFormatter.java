/*
 * Parses and formats spinner text as BigDecimal but keeps no bounds of its own. The minimum and
 * maximum are read from and written to the spinner's range model, so formatter and model always
 * share one range.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.text.NumberFormatter;

final class BoundedNumberFormatter extends NumberFormatter
{
	private FormattedSpinner model;

	public BoundedNumberFormatter(FormattedSpinner spinner, NumberFormat format)
	{
		super(format);
		model = spinner;
		// Parsed text is returned as BigDecimal rather than the format's default number type.
		Class clazz = BigDecimal.class;
		super.setValueClass(clazz);
	}

	public final void setMinimum(Comparable comparable)
	{
		model.getRangeModel().setComparableValue(comparable);
	}

	public final Comparable getMinimum()
	{
		return model.getRangeModel().getComparableValue();
	}

	public final void setMaximum(Comparable comparable)
	{
		model.getRangeModel().setMaximum(comparable);
	}

	public final Comparable getMaximum()
	{
		return model.getRangeModel().getMaximum();
	}

}
