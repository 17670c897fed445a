/*
 * Adds no members to ActivityReporter and only gives implementers a distinct type.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

public interface ViewListener extends ActivityReporter {
}
