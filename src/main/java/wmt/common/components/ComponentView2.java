/*
 * Declares no members of its own; it only names ActivityReporter as a separate type.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface ComponentView2 extends ActivityReporter
{
}
