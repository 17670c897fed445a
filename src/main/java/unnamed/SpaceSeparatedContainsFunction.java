/*
 * Returns Boolean.TRUE when the second argument's value, as a string, equals a whole
 * space-separated token of the first argument's string. Substring matches and an empty first
 * string give FALSE.
 */
package unnamed;

import java.util.StringTokenizer;

/**
 * Space-separated "contains" function.
 * 
 */
public final class SpaceSeparatedContainsFunction implements Evaluator {
	public final Object evaluate(final ArrayValue[] args) {
		String refValue = args[1].getValues().toString();
		StringTokenizer sep = new StringTokenizer(
				(String) args[0].getValues(), " ");
		while (sep.hasMoreTokens()) {
			if (sep.nextToken().equals(refValue)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
