/*
 * Two trap modes with codes 1 and 2. fromValue looks up a code through fromCode for the TrapMode
 * class, resolving that class on first use and caching it in a static field.
 */
package unnamed;

public final class TrapMode extends CodedEnum {
	public static final TrapMode
	PROVISION_MODE = new TrapMode("ProVision Mode", 1);
	public static final TrapMode
	SEND_ALL_TRAPS = new TrapMode("Send All Event Traps", 2);
	private static Class componentClass;

	private TrapMode(String label, int value) {
		super(label, value);
	}

	public static TrapMode fromValue(int value) {
		Class componentType;
		if ((componentType = componentClass) == null) {
			componentClass = componentType = (new TrapMode[0]).getClass().getComponentType();
		}

		return (TrapMode)fromCode(componentType, value);
	}
}
