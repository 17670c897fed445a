/*
 * Declares a settings model that is also a connection handler and activity reporter. It offers
 * active and enabled flags, a settable threshold, read-only limit, default and current values, a
 * policy, an option range, and primary and secondary context ranges.
 */
package unnamed;

import java.math.BigDecimal;

public interface SettingsModel extends wmt.common.framework.ConnectionHandler, wmt.common.framework.ActivityReporter
{
	public abstract boolean isActive();

	public abstract void setThreshold(BigDecimal bigdecimal);

	public abstract BigDecimal getThreshold();

	public abstract BigDecimal getLimit();

	public abstract BigDecimal getDefaultValue();

	public abstract BigDecimal getCurrentValue();

	public abstract boolean isEnabled();

	public abstract void setEnabled(boolean flag);

	public abstract BooleanModel getPolicy();

	public abstract CyclicBigDecimalRange getOptions();

	public abstract Range2 getPrimaryContext();

	public abstract Range2 getSecondaryContext();
}
