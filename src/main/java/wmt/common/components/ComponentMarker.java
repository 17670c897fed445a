/*
 * Marker interface that adds no members to ActivityReporter.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface ComponentMarker extends ActivityReporter {
	
}
