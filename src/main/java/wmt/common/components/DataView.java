/*
 * Empty interface that only inherits the activity reporting contract.
 */
package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface DataView extends ActivityReporter
{

}
