/*
 * Marker interface that extends ActivityReporter without adding members.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

public interface TrackingHandler extends ActivityReporter
{
}
