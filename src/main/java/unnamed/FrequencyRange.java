package unnamed;

import java.math.BigDecimal;

public class FrequencyRange extends DecimalValue
{
	public FrequencyRange( BigDecimal min, BigDecimal value, BigDecimal max,
		int scale, boolean isLimited )
	{
		configure( min, value, max, scale, isLimited );
	}

	// moves both bounds inward by the given amount
	public final void shift( BigDecimal amount )
	{
		// The bounds narrow by amount on each side. For example, [10, 20] shifted by 2 becomes
		// [12, 18]. A negative amount widens them.
		setMin( getMin().add( amount ) );
		setMax( getMax().subtract( amount ) );
	}
}
