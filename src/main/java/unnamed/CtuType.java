/*
 * Maps the CTU field of a packed value to one of two named constants.
 */
package unnamed;

public final class CtuType
    extends NamedCodeEnumeration
{
    public static final CtuType CTU_A =
        new CtuType("CTU_A", 0x0000);

    private static final CtuType CTU_B =
        new CtuType("CTU_B", 0x0100);

    /**
     * Creates a new instance of <code>CtuType</code>.
     */
    private CtuType(String name, int value)
    {
        super(name, value);
    }

    public static CtuType fromMask(int value)
    {
        // Only bits 8 to 11 count: 0x0123 becomes 0x0100 and gives CTU_B, and any other field
        // value gives null.
        int code = value & 0xf00;

        if(code == CtuType.CTU_A.getCode()) {
            return CtuType.CTU_A;
        }

        if(code == CtuType.CTU_B.getCode()) {
            return CtuType.CTU_B;
        }

        return null;
    }
}
