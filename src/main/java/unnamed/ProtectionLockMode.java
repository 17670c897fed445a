/*
 * Fixed set of protection locking path choices, each pairing a text with a code from 0 to 3;
 * fromValue maps a code back to its constant through fromCode.
 */
package unnamed;

public final class ProtectionLockMode extends CodedEnum
{

    public static final EnumBinding lockingPath =
        new EnumBinding("Protection locking path", ProtectionLockMode.class);
    public static final ProtectionLockMode off = new ProtectionLockMode("Off (Auto)", 0);
    public static final ProtectionLockMode primary = new ProtectionLockMode("Primary", 1);
    public static final ProtectionLockMode secondary = new ProtectionLockMode("Secondary", 2);
    public static final ProtectionLockMode primarySecondary = new ProtectionLockMode("Primary and Secondary", 3);

    private ProtectionLockMode(String text, int code)
    {
        super(text, code);
    }

    public static ProtectionLockMode fromValue(int code)
    {
        return (ProtectionLockMode)fromCode(ProtectionLockMode.class, code);
    }

    public static Object[] getSelectableValues()
    {
        // Only primary and secondary are offered for selection; off and primarySecondary can still
        // be decoded by fromValue.
        return (new Object[] {
            primary, secondary
        });
    }
}
