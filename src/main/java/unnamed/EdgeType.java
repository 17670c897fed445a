/*
 * Defines rising (code 1) and falling (code 2) edge constants and maps a numeric code back to one
 * of them.
 */
package unnamed;

public final class EdgeType extends CodedEnum {
    public static final EdgeType rising = new EdgeType("rising", 1);
    public static final EdgeType falling = new EdgeType("falling", 2);
    private static Class enumClass;

    private EdgeType(String description, int value) {
        super(description, value);
    }

    public static EdgeType fromValue(int code) {
        Class c;
        // The class object is found once and cached; fromCode then does the actual lookup.
        if ((c = enumClass) == null) {
            c = enumClass = new EdgeType[0].getClass().getComponentType();
        }

        return (EdgeType) fromCode(c, code);
    }
}
