/*
 * Pairs an int value with a boolean flag; both are set at construction and never changed
 * afterwards.
 */
package unnamed;

final class ValueFlag {
	private boolean flag;
	private int value;

	public ValueFlag(int value, boolean flag) {
		this.value = value;
		this.flag = flag;
	}

	public final int getValue() {
		return this.value;
	}

	public final boolean isFlag() {
		return this.flag;
	}
}
