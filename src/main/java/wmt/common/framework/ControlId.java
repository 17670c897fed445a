/*
 * Identifies a control by a Token and an index, and holds public Token constants for the Tx/Rx
 * lock, ring control, tributary loopback and AIS controls. Equality and hashCode use both the
 * token and the index, so two ids for the same token with different indexes are distinct map keys.
 */
package wmt.common.framework;

public final class ControlId {
    public static final Token TRIB_AIS;
    public static final Token TRIB_LOOPBACK_LINE_FACING;
    public static final Token TRIB_LOOPBACK_RADIO_FACING;
    public static final Token TRIB_LOOPBACK_SELECTABLE;
    public static final Token RING_CONTROL_PRIMARY;
    public static final Token RING_CONTROL_SECONDARY;
    public static final Token RX_ONLINE_LOCK;
    public static final Token RX_SOURCE_LOCK;
    public static final Token TX_ONLINE_LOCK;
    private final Token control;
    private final int index;

    static {
        new Token("IDU Protection Lock");
        new Token("FEC Disable");
        new Token("Modulation Disable");
        new Token("IF Loopback");
        new Token("Unit Protection Lock");
        TX_ONLINE_LOCK = new Token("Tx Online Lock");
        RX_ONLINE_LOCK = new Token("Rx Online Lock");
        RX_SOURCE_LOCK = new Token("Rx Source Lock");
        RING_CONTROL_SECONDARY = new Token("RingControlSecondary");
        RING_CONTROL_PRIMARY = new Token("RingControlPrimary");
        TRIB_LOOPBACK_SELECTABLE = new Token("TribLoopbackSelectable");
        TRIB_LOOPBACK_RADIO_FACING = new Token("TribLoopbackRadioFacing");
        TRIB_LOOPBACK_LINE_FACING = new Token("TribLoopbackLineFacing");
        TRIB_AIS = new Token("TribAis");
    }

    /**
     * A lone token gets index 0, so ControlId(t) equals ControlId(t, 0).
     */
    public ControlId(Token control2) {
        this(control2, 0);
    }

    public ControlId(Token control2, int index2) {
        this.control = control2;
        this.index = index2;
    }

    public final String toString() {
        return new StringBuffer().append("ControlId: ").append(this.control).append(" ").append(this.index).toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly; null or any other class gives false.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ControlId controlId = (ControlId) obj;
        if (this.index != controlId.index) {
            return false;
        }
        if (!this.control.equals(controlId.control)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Token hash times 29 plus the index; e.g. a token hash of 10 with index 3 gives 293.
        return (this.control.hashCode() * 29) + this.index;
    }
}
