package unnamed;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface for compound listeners.
 */
public interface EventMarker extends CompoundListener
{
}
