package wmt.common.app;

/**
 * Receives progress percentages and status messages.
 */
public interface ProgressListener {
	/**
	 * Percentage is expected in the range 0 to 100.
	 */
	public void onProgress(int percentage);

	public void onMessage(String message);
}
