/*
 * Names the thirteen slot values held in bits 12 to 15 of a packed value, from SLOT_0 at 0x0000 to
 * SLOT_12 at 0xC000. fromMask maps such a value back to its constant.
 */
package unnamed;

public final class SlotNumber
    extends NamedCodeEnumeration
{
    /**
     * Each code is the slot number shifted left by 12 bits, so SLOT_5 is 5 times 0x1000, which is
     * 0x5000.
     */
    public static final SlotNumber SLOT_0 =
        new SlotNumber("SLOT_0", 0x0000);

    public static final SlotNumber SLOT_1 =
        new SlotNumber("SLOT_1", 0x1000);

    public static final SlotNumber SLOT_2 =
        new SlotNumber("SLOT_2", 0x2000);

    public static final SlotNumber SLOT_3 =
        new SlotNumber("SLOT_3", 0x3000);

    public static final SlotNumber SLOT_4 =
        new SlotNumber("SLOT_4", 0x4000);

    public static final SlotNumber SLOT_5 =
        new SlotNumber("SLOT_5", 0x5000);

    public static final SlotNumber SLOT_6 =
        new SlotNumber("SLOT_6", 0x6000);

    public static final SlotNumber SLOT_7 =
        new SlotNumber("SLOT_7", 0x7000);

    public static final SlotNumber SLOT_8 =
        new SlotNumber("SLOT_8", 0x8000);

    public static final SlotNumber SLOT_9 =
        new SlotNumber("SLOT_9", 0x9000);

    public static final SlotNumber SLOT_10 =
        new SlotNumber("SLOT_10", 0xA000);

    public static final SlotNumber SLOT_11 =
        new SlotNumber("SLOT_11", 0xB000);

    public static final SlotNumber SLOT_12 =
        new SlotNumber("SLOT_12", 0xC000);

    /**
     * Creates a new instance of <code>SlotNumber</code>.
     */
    private SlotNumber(String name, int value)
    {
        super(name, value);
    }

    public static SlotNumber fromMask(int value)
    {
        // Only bits 12 to 15 count: 0x3ABC becomes 0x3000 and gives SLOT_3, and all other bits are
        // dropped.
        int code = value & 0xf000;

        // The checks run in code order, and each constant has a distinct code, so at most one can
        // match.
        if(code == SlotNumber.SLOT_0.getCode()) {
            return SlotNumber.SLOT_0;
        }

        if(code == SlotNumber.SLOT_1.getCode()) {
            return SlotNumber.SLOT_1;
        }

        if(code == SlotNumber.SLOT_2.getCode()) {
            return SlotNumber.SLOT_2;
        }

        if(code == SlotNumber.SLOT_3.getCode()) {
            return SlotNumber.SLOT_3;
        }

        if(code == SlotNumber.SLOT_4.getCode()) {
            return SlotNumber.SLOT_4;
        }

        if(code == SlotNumber.SLOT_5.getCode()) {
            return SlotNumber.SLOT_5;
        }

        if(code == SlotNumber.SLOT_6.getCode()) {
            return SlotNumber.SLOT_6;
        }

        if(code == SlotNumber.SLOT_7.getCode()) {
            return SlotNumber.SLOT_7;
        }

        if(code == SlotNumber.SLOT_8.getCode()) {
            return SlotNumber.SLOT_8;
        }

        if(code == SlotNumber.SLOT_9.getCode()) {
            return SlotNumber.SLOT_9;
        }

        if(code == SlotNumber.SLOT_10.getCode()) {
            return SlotNumber.SLOT_10;
        }

        if(code == SlotNumber.SLOT_11.getCode()) {
            return SlotNumber.SLOT_11;
        }

        if(code == SlotNumber.SLOT_12.getCode()) {
            return SlotNumber.SLOT_12;
        }

        // The field values 0xD000, 0xE000 and 0xF000 have no slot, so for them the result is null.
        return null;
    }
}
