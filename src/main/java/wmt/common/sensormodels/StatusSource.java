package wmt.common.sensormodels;

import wmt.common.framework.Refreshable;

/**
 * Marker interface for status sources.
 * 
 * @see ConfigSource
 */
public interface StatusSource
    extends Refreshable
{
    // Marker interface only.
}
