package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface for settings views.
 * 
 * @see ConfigSource
 */
public interface SettingsView
    extends CompoundListener
{
    // Marker interface only.
}
