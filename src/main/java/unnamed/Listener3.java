package unnamed;

import java.util.EventListener;

/**
 * Receives alarm change events.
 */
public interface Listener3
	extends EventListener
{
	void alarmChanged(ValueEvent ae);
}
