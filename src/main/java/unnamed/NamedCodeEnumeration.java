/*
 * A base for constants that carry a non-null name, shown by toString, and an integer code;
 * equality stays identity.
 */
package unnamed;

public abstract class NamedCodeEnumeration {

	private final String name;
	private final int code;

	/**
	 * Neither name nor code is checked for uniqueness here.
	 */
	protected NamedCodeEnumeration(String name, int code) {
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
