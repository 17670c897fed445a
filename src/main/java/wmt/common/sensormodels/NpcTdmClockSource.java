package wmt.common.sensormodels;

/**
 * Values for the clock source for use with the Node Protection Card (NPC) plug-in.
 */
public final class NpcTdmClockSource
{
    /**
     * The 'None' value, 0.
     */
    public static final NpcTdmClockSource NONE = new NpcTdmClockSource( "None", 0 );

    /**
     * The 'Node Controller Card (NCC)' value, 1.
     */
    public static final NpcTdmClockSource NCC = new NpcTdmClockSource( "Node Controller Card (NCC)", 1 );

    /**
     * The 'Node Protection Card (NPC) plug-in' value, 2.
     */
    public static final NpcTdmClockSource NPC = new NpcTdmClockSource( "Node Protection Card (NPC) plug-in", 2 );

    /**
     * The display label of this value.
     */
    private final String label;

    /**
     * The integer value.
     * 
     * @see #getValue
     */
    private final int value;

    /**
     * Constructs a new NpcTdmClockSource with the specified label and integer value.
     * 
     * @param name
     * @param offset
     */
    private NpcTdmClockSource(
        final String name,
        final int offset
    ) {
        // The constructor is private, so the three constants are the only instances and identity
        // comparison with == is valid.
        super();
        this.label = name;
        this.value = offset;
    }

    /**
     * {@inheritDoc}
     */
    public final String toString() {
        return this.label;
    }

    /**
     * Returns the integer value.
     */
    public final int getValue() {
        return this.value;
    }

    /**
     * Returns the value corresponding to the specified number.
     * 
     * @param number
     *            The integer value.
     * @return The matching value.
     * @throws IllegalArgumentException
     *             If the number does not match an available value.
     */
    public static NpcTdmClockSource fromValue(
        final int number
    ) {
        // The numbers must match the values given to the constants above, or fromValue and
        // getValue stop round-tripping.
        switch (number) {
            case 0 :
                return NpcTdmClockSource.NONE;
            case 1 :
                return NpcTdmClockSource.NCC;
            case 2 :
                return NpcTdmClockSource.NPC;
            default :
                throw new IllegalArgumentException( "'NpcTdmClockSource '" + number + "' not supported" );
        }
    }
}
