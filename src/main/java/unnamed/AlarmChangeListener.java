/*
 * Extends EventListener, so instances can be kept in an EventListenerList.
 */
package unnamed;

import java.util.EventListener;

/**
 * Receives alarm change events.
 */
public interface AlarmChangeListener
	extends EventListener
{
	void alarmChanged(ValueEvent ae);
}
