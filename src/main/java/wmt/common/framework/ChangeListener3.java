package wmt.common.framework;

/**
 * ChangeListener3 is called when the displayed state changes.
 */
public interface ChangeListener3 {
	/**
	 * Called only when the displayed state actually differs from the last one seen.
	 */
	public void changed();
}
