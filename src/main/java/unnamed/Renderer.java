/*
 * Paints port link lines in two ways. An instance is built from a port label template, the port
 * wrappers and a cell grid, and is given a mode that picks a port type from TYPES. Its paint
 * method then draws one line between the left anchors of each visible, input-on pair of wrappers
 * whose contexts are linked under that type. The static helpers serve other painters: lineColor
 * picks a colour by index, and drawLink and drawEndpoint switch on antialiasing and a 2-pixel
 * stroke before drawing from a connector's left anchor.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * Draws the links of the front panel of the port settings: for the port type its mode stands for,
 * a line from every shown port to each shown port it is linked to.
 */
final class Renderer {
    public static final int TRANSPARENT = 0;
    /** Transparent, drawn in the secondary colour: the protection component asks for it. */
    public static final int TRANSPARENT_CHECKED = 1;
    public static final int MIXED = 2;
    public static final int VLAN = 3;
    public static final int BRIDGED_MIXED = 4;
    public static final int BRIDGED_VLAN = 5;
    public static final int TRANSPARENT_ALT = 6;
    public static final int VLAN_ALT = 7;
    public static final int LAG_MASTER = 8;
    public static final int LAG_SLAVE = 9;

    /** The port type each mode links the ports by, indexed by mode. */
    private static final EthPortType[] TYPES = {
        EthPortType.transparent, EthPortType.transparent, EthPortType.mixed, EthPortType.vlan,
        EthPortType.bridgedMixed, EthPortType.bridgedVlan, EthPortType.transparentAlt, EthPortType.vlanAlt,
        EthPortType.lagMaster, EthPortType.lagSlave1
    };

    /** The prototype of a port label (the owner's fixed template channel). */
    private final ConnectorPanel labelTemplate;
    private final ConnectorPanel[] wrappers;
    private final CellGrid grid;
    /**
     * Must stay within 0 to 9, the length of TYPES, or paint fails on the array lookup; setMode
     * does not check the value.
     */
    private int mode = TRANSPARENT;

    Renderer(ConnectorPanel labelTemplate, ConnectorPanel[] wrappers, CellGrid grid) {
        this.labelTemplate = labelTemplate;
        this.wrappers = wrappers;
        this.grid = grid;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Draws the links over the grid (of the ports' cells) that the owner's list panel painted.
     */
    final void paint(Graphics2D g) {
        final Color color = mode == TRANSPARENT_CHECKED ? ConnectorPanel.secondaryColor : ConnectorPanel.primaryColor;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(2.0f));
        // Lines use the darker shade of the chosen colour, which matches lineColor below.
        g.setColor(color.darker());
        final EthPortType type = TYPES[mode];
        for (int i = 0; i < wrappers.length; i++) {
            // A wrapper that is hidden, or whose port input is off, draws no lines and is never
            // the end of a line.
            if (!wrappers[i].getPort().isInputOn() || !wrappers[i].isVisible()) {
                continue;
            }
            // Only the lower-index port's link list is consulted, and contains matches contexts by
            // equals.
            final List links = Arrays.asList(wrappers[i].getPort().getContext().getLinks(type));
            // Each pair is drawn once, from the lower index.
            for (int j = i + 1; j < wrappers.length; j++) {
                if (wrappers[j].getPort().isInputOn() && wrappers[j].isVisible()
                    && links.contains(wrappers[j].getPort().getContext())) {
                    final Point from = wrappers[i].getLeftAnchor();
                    final Point to = wrappers[j].getLeftAnchor();
                    g.drawLine(from.x, from.y, to.x, to.y);
                }
            }
        }
    }

    static void access$800(Renderer renderer, Graphics2D g) {
        renderer.paint(g);
    }

    /** The painter of a plain set of ports: every pair of unconnected ports linked. */
    public static final ConnectorPanelPainter defaultRenderer = new LinkPainter();

    /** The colours of the link lines of one picture, by the line's index. */
    private static final Color[] LINE_COLORS = {
        ConnectorPanel.primaryColor, ConnectorPanel.secondaryColor,
        UiTheme.getColor("SecondaryThree"), UiTheme.getColor("SecondaryFour")
    };

    /**
     * The colour of the link line of the given index, drawn darker as the front panel's links are;
     * a disabled panel draws all its links in the unavailable colour.
     */
    static Color lineColor(int index, JPanel panel) {
        if (!panel.isEnabled()) {
            return UiTheme.getColor("Unavailable");
        }
        // The index must be non-negative. It wraps over the four colours, so index 5 gives the
        // darker secondary colour.
        return LINE_COLORS[index % LINE_COLORS.length].darker();
    }

    /** Draws a link between the side anchors of two connectors, in the current colour. */
    static void drawLink(JPanel panel, Graphics2D g, ConnectorPanel from, ConnectorPanel to) {
        drawLink(panel, g, from, to, 0);
    }

    /**
     * Draws a link between the side anchors of two connectors, moved sideways by the given number
     * of line widths, so that links between the same two connectors lie side by side.
     */
    static void drawLink(JPanel panel, Graphics2D g, ConnectorPanel from, ConnectorPanel to, int offset) {
        final Point a = from.getLeftAnchor();
        final Point b = to.getLeftAnchor();
        // Kept at least 1 so the division stays defined when both anchors coincide; in that case
        // the shift works out to zero.
        final double length = Math.max(1.0, a.distance(b));
        // The shift runs perpendicular to the line and measures offset times 2 pixels, one stroke
        // width. From (0,0) to (10,0) with offset 1, dx is 0 and dy is 2, which moves the line
        // down 2 pixels.
        final int dx = (int) Math.round(-(b.y - a.y) / length * offset * 2);
        final int dy = (int) Math.round((b.x - a.x) / length * offset * 2);
        // prepare leaves antialiasing on and the 2-pixel stroke set on g for later drawing; the
        // colour is whatever the caller set.
        prepare(g);
        g.drawLine(a.x + dx, a.y + dy, b.x + dx, b.y + dy);
    }

    /** Draws a line from a connector's side anchor to the given point (where the mouse is). */
    static void drawEndpoint(JPanel panel, Graphics2D g, ConnectorPanel from, Point point) {
        final Point a = from.getLeftAnchor();
        prepare(g);
        g.drawLine(a.x, a.y, point.x, point.y);
    }

    private static void prepare(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(2.0f));
    }
}
