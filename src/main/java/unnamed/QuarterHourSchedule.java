/*
 * An interval matching whole multiples of 15 seconds since the epoch, 15,000 ms long, gray,
 * unlabeled, with no parent or secondary interval.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

public final class QuarterHourSchedule implements Interval {
	public final boolean contains( Calendar time ) {
		final boolean result;

		// Milliseconds are truncated to whole seconds, so 30,999 ms gives 30 and matches; zero is
		// excluded, so the epoch itself never matches.
		final long value = time.getTimeInMillis() / 1000;
		if ( ( value != 0 ) &&
				 ( value % 15 == 0 ) ) {
			result = true;
		}
		else {
			result = false;
		}

		return result;
	}

	public final long getLength() {
		return 15 * 1000;
	}

	public final Interval getParent() {
		return null;
	}

	public final Interval getSecondary() {
		return null;
	}

	public final String getLabel( Calendar time ) {
		return "";
	}

	public final Color getColor() {
		return new Color( 0xa0a0a0 );
	}
}
