/*
 * Coded enumeration of tributary directions with codes 0 to 2; the EnumBinding descriptor is
 * created last, once all three values exist.
 */
package unnamed;

public final class TributaryDirection extends CodedEnum {

    private TributaryDirection(String name, int value) {
        super(name, value);
    }

    public static final TributaryDirection LINE_FACING;
    public static final TributaryDirection BUS_FACING;
    public static final EnumBinding descriptor;

    static {
        new TributaryDirection("None", 0);
        LINE_FACING = new TributaryDirection("Line Facing", 1);
        BUS_FACING = new TributaryDirection("Bus Facing", 2);
        descriptor = new EnumBinding("TributaryDircetion", TributaryDirection.class);
    }
}
