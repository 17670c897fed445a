/*
 * Coded enumeration with two values, NOT_AVAILABLE with code 0 and AVAILABLE with code 1; fromCode
 * maps an int code to its constant through CodedEnum.
 */
package unnamed;

public final class ProtectionStatus extends CodedEnum {
	
	public static final ProtectionStatus NOT_AVAILABLE;
	
	public static final ProtectionStatus AVAILABLE;
	
	private static Class componentType;
	
	private ProtectionStatus(final String e, final int a) {
		super(e, a);
	}
	
	public static ProtectionStatus fromCode(final int n) {
		Class clazz;
		// The component class is computed on the first call and cached in the static field.
		if ((clazz = ProtectionStatus.componentType) == null) {
			clazz = (ProtectionStatus.componentType =
			             new ProtectionStatus[0].getClass().getComponentType());
		}
		return (ProtectionStatus) CodedEnum.fromCode(clazz, n);
	}
	
	static {
		NOT_AVAILABLE = new ProtectionStatus("Protection Not Available", 0);
		AVAILABLE = new ProtectionStatus("Protection Available", 1);
	}
}
