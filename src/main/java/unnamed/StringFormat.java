/*
 * Identity text Format. Formatting appends the object's string form, or "null" for null, and
 * parsing returns the rest of the source from the parse position and then moves the position to
 * the end.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class StringFormat extends Format {
	public final StringBuffer format(final Object obj, final StringBuffer dst,
			final FieldPosition pos) {
		return dst.append(obj);
	}

	public final Object parseObject(final String source, final ParsePosition p) {
		final String result = source.substring(p.getIndex());
		p.setIndex(source.length());
		return result;
	}

	public final Object parseObject(final String o) {
		return o;
	}
}
