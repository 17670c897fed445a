/*
 * Names a selectable component; everything it offers comes from activity reporting.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface SelectableComponent extends ActivityReporter {}
