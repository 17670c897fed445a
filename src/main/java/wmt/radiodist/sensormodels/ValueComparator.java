/*
 * Orders a key against an int by the key's first part alone, counts that part as 0 when reading it
 * throws IllegalArgumentException, and offers a new key built from 0 as the starting key.
 */
package wmt.radiodist.sensormodels;

import unnamed.DottedNumber;

public final class ValueComparator implements ArcComparator {
	public final int compareArc(DottedNumber paramDottedNumber, int paramInt) {
		int i;
		try {
			DottedNumber localDottedNumber = paramDottedNumber;
			i = paramDottedNumber.getPartValue(0);
		} catch (IllegalArgumentException localIllegalArgumentException) {
			i = 0;
		}
		// The sign is reversed from a plain comparison: first part 7 against 5 gives -1, and 3
		// against 5 gives 1.
		if (i > paramInt) {
			return -1;
		}
		if (i < paramInt) {
			return 1;
		}
		return 0;
	}

	public final DottedNumber toOid() {
		return new DottedNumber(0);
	}
}
