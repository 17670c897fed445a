package unnamed;

import java.util.EventListener;

/**
 * Listener for values chosen in the UI.
 */
public
interface ValueListener extends EventListener {

/** Notification when a new value is selected in the UI.

    @param value New value indicated in the UI. */

   public void onValueChanged (Object value);
}

// ValueListener
