package unnamed;

import java.util.EventObject;

/**
 * A generic status event.
 */
public final class StatusEvent
	extends EventObject
{
	public StatusEvent( Object source )
	{
		super( source );
	}
}
