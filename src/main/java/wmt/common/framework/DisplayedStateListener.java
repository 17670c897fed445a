package wmt.common.framework;

/**
 * DisplayedStateListener is called when the displayed state changes.
 */
public interface DisplayedStateListener {
	/**
	 * Called only when the displayed state actually differs from the last one seen.
	 */
	public void changed();
}
