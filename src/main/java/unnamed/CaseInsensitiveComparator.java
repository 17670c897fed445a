/*
 * Orders two objects as strings, ignoring letter case; non-strings fail the cast.
 */
package unnamed;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator {
	public final int compare(Object o1, Object o2) {
		return ((String) o1).compareToIgnoreCase((String) o2);
	}
}
