/*
 * Marks a result event listener as a chart series; it declares nothing beyond ResultEventListener.
 */
package wmt.common.components;

import wmt.common.framework.ResultEventListener;

public interface ChartSeries extends ResultEventListener
{
}
