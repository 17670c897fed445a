/*
 * Reads a number by casting the Toggleable to HighLowValue and returning its value; min is
 * ignored.
 */
package unnamed;

import wmt.common.components.HighLowValue;
import wmt.common.components.Toggleable;

final class ComponentValueReader implements ValueTransform {
	public final double transform(Toggleable obj, double min) {
		return ((HighLowValue) obj).getValue();
	}
}
