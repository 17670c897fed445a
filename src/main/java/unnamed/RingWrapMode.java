/*
 * Coded enumeration of ring wrap modes, each with a label, a numeric code and a description served
 * as its tooltip. The three constants carry codes 0, 1 and 3.
 */
package unnamed;

public final class RingWrapMode extends CodedEnum implements wmt.common.framework.ToolTipProvider {
    /**
     * Declared first because static fields initialise in textual order, so cachedClass is set
     * before RING_WRAP_MODE and the constants use it.
     */
    private final static Class cachedClass = new RingWrapMode[0].getClass().getComponentType();
    public final static EnumBinding RING_WRAP_MODE = new EnumBinding("ring wrap mode", cachedClass);
    public final static RingWrapMode NORMAL = new RingWrapMode("Normal", 0, "Standard criteria (recommended)");
    public final static RingWrapMode BER_10_6 = new RingWrapMode("10-6 BER", 1, "Standard criteria plus 10-6 BER alarm");
    public final static RingWrapMode TIME_OF_DAY = new RingWrapMode("Time of Day", 3, "Standard criteria at time of day");

    private final String description;
    private RingWrapMode(String label, int code, String description) {
        super(label, code);

        this.description = description;
    }

    public final String getDescription() {
        return description;
    }
}
