/*
 * Maps a double to a new double, with a Toggleable as context.
 */
package unnamed;

import wmt.common.components.Toggleable;

public interface ValueTransform {
	double transform(Toggleable toggleable, double value);
}
