/*
 * Coded enumeration with two constants: RS232 with value 1 and RS422 with value 2. fromValue looks
 * a constant up by its integer value through CodedEnum.fromCode.
 */
package unnamed;

public final class SerialInterfaceType extends CodedEnum {
	public final static SerialInterfaceType RS232 = new SerialInterfaceType(
			"RS232/V.24", 1);
	public final static SerialInterfaceType RS422 = new SerialInterfaceType(
			"RS422/V.11", 2);

	public static SerialInterfaceType fromValue(final int value) {
		return (SerialInterfaceType) fromCode(SerialInterfaceType.class, value);
	}

	private SerialInterfaceType(final String code, final int value) {
		super(code, value);
	}
}
