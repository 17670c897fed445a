/*
 * Defines fixed port and channel kinds, each carrying a label, icon, code, index and three link
 * lists held as codes. fromCode and fromIndex map numbers back to six of the constants. getLinks
 * picks a list by EthPortType and resolves it through fromCode, and getOtherLinks returns the
 * codes 0 to 5 that are neither this kind nor linked. Codes above 3 count as channels.
 */
package unnamed;

import javax.swing.Icon;

public final class PortType
{
    /**
     * The three link lists hold codes, not indexes, and getLinks turns them into constants through
     * fromCode on every call.
     */
    private final int[] primaryLinks;
    private final int[] secondaryLinks;
    private final int[] otherLinks;

    /**
     * Arguments are label, icon source, code, index, then the links for transparent or LAG master,
     * for mixed, and for other types; PORT2 under mixed links to codes 2, 3 and 5.
     */
    public static final PortType PORT1 = new PortType("Port 1", Icons.ethernetP1Icon, 0, 1, new int[] {1, 2, 3, 4, 5}, new int[] {4}, new int[] {4});
    public static final PortType PORT2 = new PortType("Port 2", Icons.ethernetP2Icon, 1, 2, new int[] {0, 2, 3, 4, 5}, new int[] {2, 3, 5}, new int[] {5});
    public static final PortType PORT3 = new PortType("Port 3", Icons.ethernetP3Icon, 2, 3, new int[] {0, 1, 3, 4, 5}, new int[] {1, 3, 5}, new int[] {5});
    public static final PortType PORT4 = new PortType("Port 4", Icons.ethernetP4Icon, 3, 4, new int[] {0, 1, 2, 4, 5}, new int[] {1, 2, 5}, new int[] {5});
    public static final PortType CHANNEL1 = new PortType("Channel 1", Icons.ethernetC1Icon, 4, 6, new int[] {0, 1, 2, 3, 5}, new int[] {0}, new int[] {0});
    public static final PortType CHANNEL2 = new PortType("Channel 2", Icons.ethernetC2Icon, 5, 7, new int[] {0, 1, 2, 3, 4}, new int[] {1, 2, 3}, new int[] {1, 2, 3});
    /**
     * fromCode and fromIndex never return AGGREGATION1, as they only test the six constants above;
     * its code 7 makes isChannel true.
     */
    public static final PortType AGGREGATION1 = new PortType("Aggregation 1", Icons.ethernetP1Icon, 7, 0, new int[] {0, 1, 2, 3, 5}, new int[] {0}, new int[] {0});
    private String label;
    private Icon icon;
    private int code;
    private int index;

    private PortType(final String label,
                     final IconProvider icons,
                     final int code,
                     final int index,
                     final int[] primaryLinks,
                     final int[] secondaryLinks,
                     final int[] otherLinks) {
        this.code = code;
        // Only code is set when the icon source receives this, so label, index and the link lists
        // are still unset at that point.
        this.icon = icons.loadIconFor(this, false);
        this.label = label;
        this.index = index;
        this.primaryLinks = primaryLinks;
        this.secondaryLinks = secondaryLinks;
        this.otherLinks = otherLinks;
    }

    /**
     * Any code outside 0 to 5 makes fromCode throw IllegalArgumentException for the whole
     * conversion.
     */
    private static PortType[] fromCodes(final int[] codes) {
        final PortType[] ports = new PortType[codes.length];

        for (int i = 0; i < codes.length; i++) {
            ports[i] = fromCode(codes[i]);
        }
        return ports;
    }

    public final boolean isChannel() {
        return code > 3;
    }

    public final String getLabel() {
        return label;
    }

    public final Icon getIcon() {
        return icon;
    }

    public final int getCode() {
        return code;
    }

    public final int getIndex() {
        return index;
    }

    public static PortType fromCode(final int i) {
        if (i == PORT1.code)
            return PORT1;
        if (i == PORT2.code)
            return PORT2;
        if (i == PORT3.code)
            return PORT3;
        if (i == PORT4.code)
            return PORT4;
        if (i == CHANNEL1.code)
            return CHANNEL1;
        if (i == CHANNEL2.code)
            return CHANNEL2;
        throw new IllegalArgumentException();
    }

    /**
     * Reads the first part of the dotted number as an index, so 1 gives PORT1 and 6 gives
     * CHANNEL1.
     */
    public static PortType fromPacket(DottedNumber number) {
        return fromIndex(number.getPartValue(0));
    }

    /**
     * Accepted indexes are 1 to 4, 6 and 7; 0, 5 and all others throw.
     */
    public static PortType fromIndex(final int i) {
        if (i == PORT1.index)
            return PORT1;
        if (i == PORT2.index)
            return PORT2;
        if (i == PORT3.index)
            return PORT3;
        if (i == PORT4.index)
            return PORT4;
        if (i == CHANNEL1.index)
            return CHANNEL1;
        if (i == CHANNEL2.index)
            return CHANNEL2;
        throw new IllegalArgumentException();
    }

    /**
     * Transparent is matched by equals and lagMaster by identity, and any type other than these
     * and mixed gets the third list.
     */
    public final PortType[] getLinks(final EthPortType t) {
        if (t.equals(EthPortType.transparent) || (t == EthPortType.lagMaster))
            return fromCodes(primaryLinks);
        else if (t.equals(EthPortType.mixed))
            return fromCodes(secondaryLinks);
        else
            return fromCodes(otherLinks);
    }

    /**
     * For PORT2 under mixed, the links are codes 2, 3 and 5, so the array gets 6 - 3 - 1 = 2
     * slots, filled with codes 0 and 4, that is PORT1 and CHANNEL1.
     */
    public final PortType[] getOtherLinks(final EthPortType t) {
        final int MAX_NUMBER_PORTS = 6;
        // The size leaves out this port only when its code is within 0 to 5; it assumes this port is
        // not in its own link list and that links have no duplicates; otherwise slots stay null or writes overrun.
        final PortType[] others = new PortType[MAX_NUMBER_PORTS - getLinks(t).length - (code >= 0 && code < MAX_NUMBER_PORTS ? 1 : 0)];
        int pos = 0;

        // Codes are scanned upward, so the result is ordered by code.
        for (int i = 0; i < MAX_NUMBER_PORTS; i++) {
            if (!fromCode(i).equals(this)) {
                boolean found = false;

                for (int j = 0; j < getLinks(t).length; j++) {
                    if (getLinks(t)[j].equals(fromCode(i))) {
                        found = true;
                    }
                }

                if (!found) {
                    others[pos] = fromCode(i);
                    pos++;
                }
            }
        }
        return others;
    }

    public final int getPortNumber() {
        assert isPort();
        return code;
    }

    public final int getChannelNumber() {
        assert isChannel();
        // Subtracting 4 maps CHANNEL1 to 0 and CHANNEL2 to 1.
        return code - 4;
    }

    public final boolean isPort() {
        return !isChannel();
    }

    public final String toString() {
        return label;
    }

    /** Ports sit on the left side of the front panel, channels on the right. */


    /** What the port carries, shown beside its label. */
    public final String getDescription() {
        return isChannel() ? "Transport channel" : "Ethernet port";
    }

    /**
     * A channel's summary always shows; a port's only while its link is up.
     */

}
