package wmt.common.components;

import wmt.common.framework.CompoundListener;

/**
 * Contract for alarm components.
 */
public interface AlarmComponentContract extends CompoundListener
{
	/* Marker interface. */
}
