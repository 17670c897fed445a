package wmt.common.components;

import wmt.common.framework.StateListener2;

/**
 * Marker interface for chart series that listen for state changes.
 */
public interface ChartSeries extends StateListener2
{
}
