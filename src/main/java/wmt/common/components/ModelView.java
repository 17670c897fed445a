package wmt.common.components;

import wmt.common.framework.ActivityReporter;

/**
 * Marker type for views that report activity.
 */
public interface ModelView extends ActivityReporter {
}
