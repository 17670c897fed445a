package unnamed;

/**
 * Provides a listener for initialization status with a {@link ValidationErrors}
 * summary.
 */
public interface StatusSource extends ElementListener {

	/**
	 * Checks to see if this entity is active.
	 */
	public boolean isActive4();

	/**
	 * Checks to see if this entity is ready.
	 */
	public boolean isReady();

	/**
	 * get the errors reported by this entity.
	 */
	public ValidationErrors getSnapshot();
}
