package unnamed;

/**
 * Holds a single string identifier.
 */
public final class Identifier {
	private final String    value;

	/**
	 * The index is checked by Preconditions.check before it is stored.
	 */
	public Identifier(String index) {
		Preconditions.check(index);
		value = index;
	}
	public String getValue() {
		return value;
	}
}
