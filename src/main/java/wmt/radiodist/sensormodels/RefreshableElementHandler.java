/*
 * Joins Refreshable and ElementHandler into one type and adds no members.
 */
package wmt.radiodist.sensormodels;

import wmt.common.framework.Refreshable;
import wmt.common.framework.ElementHandler;

public abstract interface RefreshableElementHandler extends Refreshable,
		ElementHandler {
}
