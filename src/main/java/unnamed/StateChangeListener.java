/*
 * EventListener that receives a FlaggedEvent through onStateChanged.
 */
package unnamed;

import java.util.EventListener;

public interface StateChangeListener extends EventListener {
	public void onStateChanged(FlaggedEvent event);
}
