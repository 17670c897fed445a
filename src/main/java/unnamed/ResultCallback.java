package unnamed;

/**
 * A callback for intercepting query results.
 */
public interface ResultCallback {
	/**
	 * Accepts a result.
	 * @param result The result being processed.
	 * @param identifiers The query results.
	 */
	void onResult(ScreenModelHandler result, ModelIdentifier[] identifiers);
}
