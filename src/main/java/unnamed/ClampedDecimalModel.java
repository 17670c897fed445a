/*
 * A FrequencyRange whose setValue clamps each value into the constructor's min and max before
 * storing it; with bounds 1 and 10, setting 12 stores 10 and setting 0 stores 1.
 */
package unnamed;

import java.math.BigDecimal;

final class ClampedDecimalModel extends FrequencyRange {
	
	private final BigDecimal min2;
	
	private final BigDecimal max2;
	
	public ClampedDecimalModel(final BigDecimal min, final BigDecimal max,
	                           final BigDecimal value, final int n3, final boolean switches)
	{
		super(min, max, value, 3, true);
		this.min2 = min;
		this.max2 = max;
	}
	
	public final void setValue(final BigDecimal bigDecimal) {
		super.setValue(bigDecimal.max(this.min2).min(this.max2));
	}
}
