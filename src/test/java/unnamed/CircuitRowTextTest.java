/*
 * Builds a CircuitPanel for a hand-made circuit end and reads three of its label texts to check
 * the capacity line. end returns a Connection2 whose only varying answers are capacity type,
 * circuit count, rate and blocked flag; every other method returns a fixed value. With a rate of 0
 * the value label shows the count with its unit and the two halves of a split capacity type
 * follow; with a rate, blocked and unblocked ends lay it out differently, and UNKNOWN shows only a
 * question mark.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;

import org.junit.Test;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CardType;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.Displayable;
import wmt.common.framework.Named;
import wmt.common.framework.SectionKind;

/** The capacity line that a circuit end shows in the rows of the list panels. */
public class CircuitRowTextTest {

    /** One end of a circuit: its capacity type, circuit count, Ethernet rate and whether it is blocked. */
    private static Connection2 end(final CapacityType price, final int count, final int rate, final boolean blocked) {
        return new Connection2() {
            public ConnectionType getSpec() { return ConnectionType.STANDARD; }
            public CapacityType getPrice() { return price; }
            public int getCapacity() { return count; }
            public String getLabel(int port) { return "port " + port; }
            // An index is valid only below the circuit count, matching getCapacity.
            public boolean isValidIndex(int index) { return index < count; }
            public CardType getStatus() { return CardType.DAC; }
            public String getDescription() { return "DAC 1"; }
            public String getDirectionName() { return "East"; }
            public String getShortName() { return "DAC 1"; }
            // Ends are ordered by circuit count alone.
            public int compareCapacity(Connection2 other) { return count - other.getCapacity(); }
            public BigDecimal getRate() { return BigDecimal.valueOf(rate); }
            public boolean isBlocked() { return blocked; }
            public boolean matches(String name, SectionKind kind) { return false; }
            public boolean allowsRoute(EthernetSpeed2 speed) { return true; }
            public Named getRenderer() { return null; }
            public boolean isReversed() { return false; }
            public Displayable[] getRequirements() { return new Displayable[0]; }
            public int getAdjustedIndex(int index) { return index; }
            public String getParentId() { return "SLOT1"; }
            public String getNodeId() { return "SLOT1"; }
        };
    }

    /** The value, detail and sub texts, in the order the panel lays them out. */
    private static String[] texts(CircuitPanel panel) {
        // Takes the view's children by position; parts[0] is skipped, and parts 1 to 3 must be
        // JLabels or the casts fail.
        Component[] parts = panel.getView().getComponents();
        return new String[] { ((JLabel) parts[1]).getText(), ((JLabel) parts[2]).getText(), ((JLabel) parts[3]).getText() };
    }

    @Test
    public void circuitsWithoutEthernetShowTheirCountAndSplitCapacityType() {
        // STM1_OC3 shows as STM1 in the detail label and OC3 in the sub label.
        String[] shown = texts(new CircuitPanel(end(CapacityType.STM1_OC3, 2, 0, false), null, false));
        // With rate 0 the value label shows the count 2 followed directly by the circuit unit
        // text.
        assertEquals("2" + Messages.getText("CIRCUIT_CONNECTION_UNIT"), shown[0]);
        assertEquals("STM1", shown[1]);
        assertEquals("OC3", shown[2]);
    }

    @Test
    public void anEthernetEndShowsItsRate() {
        String mbps = Messages.getText("ETH_MBPS");
        // A blocked end carries one rate: the number with the unit beside it.
        String[] blocked = texts(new CircuitPanel(end(CapacityType.E1, 4, 8, true), null, false));
        assertEquals("8", blocked[0]);
        assertEquals(mbps, blocked[1]);
        // Otherwise the rate leads and the circuit count follows in brackets.
        String[] shared = texts(new CircuitPanel(end(CapacityType.E1, 4, 8, false), null, false));
        assertEquals("8 " + mbps, shared[0]);
        assertEquals("(4" + Messages.getText("CIRCUIT_CONNECTION_UNIT") + ")", shared[1]);
        // An unknown capacity type shows only a question mark.
        assertEquals("?", texts(new CircuitPanel(end(CapacityType.UNKNOWN, 4, 8, false), null, false))[0]);
    }
}
