package unnamed;

public abstract class Enumeration2 {

	private final String name;
	private final int code;

	/**
	 * Neither name nor code is checked for uniqueness here.
	 */
	protected Enumeration2(String name, int code) {
		Preconditions.requireNonNull(name);
		this.name = name;
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	public String toString() {
		return name;
	}
}
