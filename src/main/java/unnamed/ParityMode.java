/*
 * Parity modes coded 1 to 5. fromValue looks a code up through CodedEnum.fromCode with the
 * ParityMode class, which it caches after the first call.
 */
package unnamed;

public final class ParityMode
    extends CodedEnum {

    private ParityMode(String s, int i) {
        super(s, i);
    }

    public static ParityMode fromValue(int i) {
        Class class1;
        if (parityClass == null)
            class1 = parityClass = (new ParityMode[0]).getClass().getComponentType();
        else
            class1 = parityClass;
        return (ParityMode) fromCode(class1, i);
    }

    public static final ParityMode NO_PARITY = new ParityMode("No parity", 1);
    private static Class parityClass;

    static {
        // The odd, even, mark and space modes, codes 2 to 5, have no field of their own.
        new ParityMode("Odd parity", 2);
        new ParityMode("Even parity", 3);
        new ParityMode("Mark parity", 4);
        new ParityMode("Space parity", 5);
    }

}
