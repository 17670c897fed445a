package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface for configuration sources.
 * 
 * @see StatusSource
 */
public interface ConfigSource
    extends CompoundListener
{
    // Marker interface only.
}
