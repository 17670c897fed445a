/*
 * Draws one arrow between two views in its own parent's coordinates. place converts both views'
 * bounds into that parent and finds the facing edge points, shifted by the offset. It then sets
 * this component's bounds to the box around them plus a margin and stores the ends relative to
 * that box, where paintComponent draws the polygon. Listeners on the views and their ancestors,
 * and addNotify, rerun place.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * An arrow drawn over a panel from one view to another, between the edges of the two views that
 * face each other and moved by a fixed offset. It places itself: its parent's layout leaves its
 * bounds alone, and they follow the two views whenever these move or change size.
 */
public final class LinkArrow extends JComponent
{
    /** Room around the line for the arrow's head. */
    private static final int MARGIN = 6;

    private final PolygonProvider shape;
    private final ComponentHost from;
    private final ComponentHost to;
    private final Point offset;
    private Color arrowColor = Color.WHITE;
    /**
     * Both ends are in this component's own coordinates and are replaced on each place; until
     * place has run, both sit at the origin, so the length is 0 and nothing is painted.
     */
    private Point start = new Point();
    private Point end = new Point();

    public LinkArrow(PolygonProvider shape, ComponentHost from, ComponentHost to, Point offset)
    {
        this.shape = shape;
        this.from = from;
        this.to = to;
        this.offset = offset;
        // Not opaque, so the panel beneath shows through the parts of the bounding box outside the
        // arrow.
        setOpaque(false);
        ComponentAdapter follower = new ComponentAdapter() {
            public void componentMoved(ComponentEvent e) { place(); }
            public void componentResized(ComponentEvent e) { place(); }
            public void componentShown(ComponentEvent e) { place(); }
        };
        // Moving or resizing an ancestor fires no componentMoved on the view, whose bounds within
        // its own parent stay the same, yet its position in this arrow's parent can change.
        HierarchyBoundsAdapter ancestors = new HierarchyBoundsAdapter() {
            public void ancestorMoved(HierarchyEvent e) { place(); }
            public void ancestorResized(HierarchyEvent e) { place(); }
        };
        from.getView().addComponentListener(follower);
        to.getView().addComponentListener(follower);
        from.getView().addHierarchyBoundsListener(ancestors);
        to.getView().addHierarchyBoundsListener(ancestors);
    }

    /**
     * The arrow from one view to the other, drawn in the line colour and filled with the arrow
     * colour.
     */
    public static LinkArrow create(ComponentHost from, ComponentHost to, Point offset, Color line, Color arrow, String toolTip)
    {
        LinkArrow link = new LinkArrow(PolygonProvider.TRANSPOSED, from, to, offset);
        link.setForeground(line);
        link.setArrowColor(arrow);
        link.setToolTipText(toolTip);
        return link;
    }

    /**
     * As create, with the arrow's shape mirrored.
     */
    public static LinkArrow createReversed(ComponentHost from, ComponentHost to, Point offset, Color line, Color arrow, String toolTip)
    {
        LinkArrow link = new LinkArrow(PolygonProvider.SHAPE_C, from, to, offset);
        link.setForeground(line);
        link.setArrowColor(arrow);
        link.setToolTipText(toolTip);
        return link;
    }

    public final void setArrowColor(Color color)
    {
        this.arrowColor = color;
        repaint();
    }

    public final void addNotify()
    {
        super.addNotify();
        // Runs once the arrow has a parent, since place does nothing while getParent is null.
        place();
    }

    /**
     * Sets the bounds from where the two views stand in this arrow's parent; nothing is done
     * until the arrow and both views are in one window.
     */
    final void place()
    {
        Component parent = getParent();
        JComponent fromView = from.getView();
        JComponent toView = to.getView();
        if (parent == null || fromView.getParent() == null || toView.getParent() == null)
            return;
        Rectangle a = SwingUtilities.convertRectangle(fromView.getParent(), fromView.getBounds(), parent);
        Rectangle b = SwingUtilities.convertRectangle(toView.getParent(), toView.getBounds(), parent);
        Point p = edgePoint(a, centre(b));
        Point q = edgePoint(b, centre(a));
        p.translate(offset.x, offset.y);
        q.translate(offset.x, offset.y);
        // Example: p = (10,20), q = (50,20), offset (0,0): the box grows from (10,20,0,0) to
        // (10,20,40,0), then by the margin to (4,14,52,12), giving start (6,6) and end (46,6).
        Rectangle bounds = new Rectangle(p);
        bounds.add(q);
        bounds.grow(MARGIN, MARGIN);
        start = new Point(p.x - bounds.x, p.y - bounds.y);
        end = new Point(q.x - bounds.x, q.y - bounds.y);
        setBounds(bounds);
        repaint();
    }

    private static Point centre(Rectangle r)
    {
        return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    /**
     * Where the line from the rectangle's centre towards the point leaves the rectangle; the
     * centre itself when the point lies inside.
     */
    static Point edgePoint(Rectangle r, Point toward)
    {
        Point c = centre(r);
        double dx = toward.x - c.x;
        double dy = toward.y - c.y;
        if (r.contains(toward) || (dx == 0 && dy == 0))
            return c;
        // t scales the offset to the centre so it reaches the nearer of the vertical and
        // horizontal edges; a zero component gives MAX_VALUE, so that axis never wins.
        double tx = dx == 0 ? Double.MAX_VALUE : (r.width / 2.0) / Math.abs(dx);
        double ty = dy == 0 ? Double.MAX_VALUE : (r.height / 2.0) / Math.abs(dy);
        double t = Math.min(tx, ty);
        // Example: r = (0,0,100,50) with centre (50,25) and toward (250,25): dx is 200, tx =
        // 50/200 = 0.25, giving (100,25) on the right edge.
        return new Point((int) Math.round(c.x + dx * t), (int) Math.round(c.y + dy * t));
    }

    /**
     * The shape is made along the line's length around the origin, its first point being the
     * tip, and turned so that the tip lies at the end of the line.
     */
    protected final void paintComponent(Graphics g)
    {
        int length = (int) Math.round(start.distance(end));
        if (length < 2)
            return;
        Polygon polygon = shape.polygonAt(length, MARGIN);
        double line = Math.atan2(end.y - start.y, end.x - start.x);
        // The rotation turns the tip's direction onto the line's: a tip on the positive x axis has
        // angle 0, so the shape is turned by the line's angle alone.
        double tip = Math.atan2(polygon.ypoints[0], polygon.xpoints[0]);
        // Works on a copy of the graphics, disposed in finally, so the hint, translation and
        // rotation never reach the caller's graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.translate((start.x + end.x) / 2.0, (start.y + end.y) / 2.0);
            g2.rotate(line - tip);
            g2.setColor(arrowColor);
            g2.fillPolygon(polygon);
            g2.setColor(getForeground());
            g2.drawPolygon(polygon);
        } finally {
            g2.dispose();
        }
    }
}
