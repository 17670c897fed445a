package unnamed;

/**
 * Immutable pair of integers.
 */
public final class IntPair {
	/**
	 * Constructor.
	 * @param first The first integer of the pair.
	 * @param second Second integer of the pair.
	 */
	public IntPair(final int first, final int second) {
		// Both values are fixed at construction; the fields are final.
		this.first = first;
		this.second = second;
	}

	/**
	 * The first integer of the pair.
	 */
	public final int first;
	/**
	 * The second integer of the pair.
	 */
	public final int second;
}
