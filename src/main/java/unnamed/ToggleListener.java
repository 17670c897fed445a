package unnamed;

/** Listener for toggle actions. */

public
interface ToggleListener {

/** Notification of selection state change.

    @param selected Whether the toggle node is currently selected. */

   public void onSelectionChanged (boolean selected);

/** Notification that the node has been enabled or disabled.

    @param enabled {@code true} if node is now enabled; {@code false}
    otherwise. */

   public void onEnabledChanged (boolean enabled);
}

// ToggleListener
