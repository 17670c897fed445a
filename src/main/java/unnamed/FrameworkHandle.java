/*
 * Marker type joining Handle to this package's types.
 */
package unnamed;

import wmt.common.framework.Handle;

public interface FrameworkHandle extends Handle {
}
