/*
 * Sixteen fixed positions spaced 4096 apart, from 0 to 61440, within a 16-bit range whose maximum
 * is 65535; each keeps its int value and its decimal text. Only slot0 is reachable from outside.
 * Static helpers expose the range constants as BigDecimal and map signed ints into the range.
 */
package unnamed;

import java.math.BigDecimal;

public final class SlotPosition
{

    private SlotPosition(int value)
    {
        this.value = value;
        text = String.valueOf(this.value);
        int bounds[] = {
            this.value - one.intValue() / 2, this.value + one.intValue() / 2 - 1
        };
    }

    public final String toString()
    {
        return text;
    }

    public final int getValue()
    {
        return value;
    }

    /**
     * Negative input is shifted up by 65536, so -1 gives 65535 and -4096 gives 61440; the result
     * stays in range only for input from -65536 to 65535.
     */
    public static int toUnsigned(int i)
    {
        return i >= 0 ? i : maxValue.intValue() + 1 + i;
    }

    public static BigDecimal getMaxValue()
    {
        return maxValue;
    }

    public static BigDecimal getZero()
    {
        return zero;
    }

    public static BigDecimal getOne()
    {
        return one;
    }

    private final String text;
    private final int value;
    /**
     * These constants must stay declared before the slot fields, since static fields initialize in
     * order and the constructor reads one.
     */
    private static final BigDecimal maxValue = DecimalFactory.fromInt(65535);
    private static final BigDecimal zero = DecimalFactory.fromInt(0);
    private static final BigDecimal one = DecimalFactory.fromInt(1);
    public static SlotPosition slot0 = new SlotPosition(0);
    private static SlotPosition slot1 = new SlotPosition(4096);
    private static SlotPosition slot2 = new SlotPosition(8192);
    private static SlotPosition slot3 = new SlotPosition(12288);
    private static SlotPosition slot4 = new SlotPosition(16384);
    private static SlotPosition slot5 = new SlotPosition(20480);
    private static SlotPosition slot6 = new SlotPosition(24576);
    private static SlotPosition slot7 = new SlotPosition(28672);
    private static SlotPosition slot8 = new SlotPosition(32768);
    private static SlotPosition slot9 = new SlotPosition(36864);
    private static SlotPosition slot10 = new SlotPosition(40960);
    private static SlotPosition slot11 = new SlotPosition(45056);
    private static SlotPosition slot12 = new SlotPosition(49152);
    private static SlotPosition slot13 = new SlotPosition(53248);
    private static SlotPosition slot14 = new SlotPosition(57344);
    private static SlotPosition slot15 = new SlotPosition(61440);

    static 
    {
        SlotPosition aslotposition[] = {
            slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, 
            slot10, slot11, slot12, slot13, slot14, slot15
        };
    }
}
