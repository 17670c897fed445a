package wmt.common.app;

import unnamed.Callback2;
import unnamed.PrioritizedMultiMap;
import unnamed.ElementListener;

/**
 * Groups all the ChangeListeners. Hooks onto the global ChangeListeners if
 * there is at least one of classes that wants a notification.
 *
 */
public final class ListenerGroup implements ElementListener
{
	final PreferenceKey parent;

	PrioritizedMultiMap listeners = new PrioritizedMultiMap();

	private Visitor listener = new ChangeListener2(this);

	public ListenerGroup()
	{
		this(null);
	}

	public ListenerGroup(PreferenceKey parent)
	{
		this.parent = parent;
	}

	public final void onAdded(Callback2 elem)
	{
		// Every element goes in at priority 0.
		listeners.add(0, elem);
		// Size 1 means this was the first element, so the shared listener is registered only once.
		if (listeners.size() == 1)
		{
			AppPreferences.addFirstListener(this.listener);
		}
	}

	/**
	 * Delegates to onAdded, so a removal notice also adds the element.
	 */
	public final void onRemoved(Callback2 elem)
	{
		onAdded(elem);
	}

	public final void onChanged(Callback2 elem)
	{
		listeners.remove2(elem);
		// Runs only when the last element has just been removed.
		if (listeners.size() == 0)
		{
			AppPreferences.removeListener(this.listener);
		}
	}

	public final boolean isActive()
	{
		return (listeners.size() > 0);
	}
}
