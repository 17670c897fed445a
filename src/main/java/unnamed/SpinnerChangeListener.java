/*
 * On each change event, copies the panel table's current value into fourthSeries, unless the panel
 * is dirty or has no fourth series.
 */
package unnamed;

import java.math.BigDecimal;

final class SpinnerChangeListener implements ValueListener4
{
	private NumberField owner;

	SpinnerChangeListener(NumberField datapanel)
	{
		owner = datapanel;
	}

	public final void onChange(ConfigChangeEvent il)
	{
		if (owner.fourthSeries != null && !owner.dirty)
		{
			// The table's value must be a BigDecimal, or this cast fails.
			owner.fourthSeries.setValues(new BigNumber((BigDecimal) owner.table.getValue()));
		}
	}
}
