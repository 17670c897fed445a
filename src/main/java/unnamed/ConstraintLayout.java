/*
 * Lays out a container's children in a single row, placing each at the horizontal position of the
 * component it is bound to, measured relative to the container, plus the binding's index offset.
 * Constraints are registered through addLayoutComponent(Component, Object) and dropped on removal.
 * layoutContainer looks up a constraint for every child on each pass, so each child needs one.
 * paintConnections walks the same map to draw a line from each visible child toward its bound
 * component.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * A layout manager that places each component in a single row at the position of the component
 * it is bound to, and that can paint lines connecting each visible component to its bound component.
 */
final class ConstraintLayout implements LayoutManager2 {
    /**
     * Maps each component to the BoundComponentConstraint it was added with.
     */
    private Map constraints = new HashMap();

    public void removeLayoutComponent(Component gone) {
        constraints.remove(gone);
    }

    public void layoutContainer(Container held) {
        Component[] boxes = held.getComponents();

        for (int i = 0; i < boxes.length; i++) {
            Component box = boxes[i];
            BoundComponentConstraint binding = (BoundComponentConstraint) constraints.get(box);
            // Both positions are summed up the parent chain, and the difference gives the bound
            // component's x inside the container: a bound component at 120, a container at 20 and
            // index 5 give 105.
            int index = subtract(absolutePosition(binding.component), absolutePosition(held)).x + binding.index;

            // shift this component left when some binding is enabled but this one is not
            boolean stagger = false;

            // Scans every binding, not just this one, so enabling any single binding shifts every
            // disabled component.
            Collection pairs = constraints.values();
            for (Iterator j = pairs.iterator(); j.hasNext();) {
                BoundComponentConstraint reset = (BoundComponentConstraint) j.next();
                if (reset.enabled) {
                    stagger = true;
                }
            }

            stagger = stagger && !(binding.enabled);

            int onset;
            if (stagger) {
                // Shifts left by one and a half preferred widths: a 40-pixel-wide box at 105 moves
                // to 45.
                onset = index - (box.getPreferredSize().width * 3) / 2;
            } else {
                onset = index;
            }

            // apply constraints
            box.setLocation(onset, 0);
            // Every box sits at y 0 at its preferred size, which is why the layout height is only
            // the tallest child's minimum height.
            box.setSize(box.getPreferredSize());
        }
    }

    private static Point subtract(java.awt.Point debuff, java.awt.Point oldDebuff) {
        return new Point(debuff.x - oldDebuff.x, debuff.y - oldDebuff.y);
    }

    /**
     * Adds the component's location to each ancestor's location, giving positions that can be
     * compared across components in the same hierarchy.
     */
    private Point absolutePosition(Component box) {
        // find the position of the box
        Point start = box.getLocation();
        box = box.getParent();
        while (box != null) {
            Point debus = box.getLocation();
            start = new Point(start.x + debus.x, start.y + debus.y);            
            box = box.getParent();
        }

        return start;
    }

    public void addLayoutComponent(String held, Component panels) {
        assert false;
    }

    /**
     * Width stays 0 and only height is computed, as the tallest child minimum; preferredLayoutSize
     * reuses this result.
     */
    public Dimension minimumLayoutSize(Container parent) {
        Dimension result = new Dimension(0, 0);
        Component[] boxes = parent.getComponents();
        for (int i = 0; i < boxes.length; i++) {
            Component box = boxes[i];
            Dimension minimum = box.getMinimumSize();
            result.height = Math.max(result.height, minimum.height);
        }
        return result;
    }

    public Dimension preferredLayoutSize(Container parent) {
        return minimumLayoutSize(parent);
    }

    public float getLayoutAlignmentX(Container connector) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container held) {
    }

    public Dimension maximumLayoutSize(Container container) {
        return null;
    }

    public void addLayoutComponent(Component debuff, Object binding) {
        // The constraint is stored without a type check; layoutContainer and paintConnections
        // later cast it to BoundComponentConstraint.
        constraints.put(debuff, binding);
    }

    public void paintConnections(JPanel held, Graphics2D graphics) {
        // Translucent dark blue at alpha 128 of 255, with a 2-pixel stroke.
        graphics.setColor(new Color(0, 0, 64, 128));
        graphics.setStroke(new BasicStroke(2.0f));

        Point relative = absolutePosition(held);
        Set set = constraints.keySet();
        for (Iterator i = set.iterator(); i.hasNext();) {
            JComponent source = (JComponent)i.next();
            if (!source.isVisible()) {
                continue;
            }
            BoundComponentConstraint request = (BoundComponentConstraint) constraints.get(source);
            JComponent target = request.component;

            Point origin = subtract(absolutePosition(source), relative);
            Dimension originBox = source.getSize();
            // Each painted child must carry a LineBorder, because its thickness raises the start
            // of the line to the border's inner edge.
            LineBorder oldBorder = (LineBorder)source.getBorder();
            Point destination = subtract(absolutePosition(target), relative);
            Dimension targetBox = target.getSize();

            // Both ends use the source's centre x, so the line is vertical: it runs from the
            // source's bottom edge to one third of the way down the target.
            graphics.drawLine(origin.x + (origin.x - origin.x) + (originBox.width / 2),
                origin.y + originBox.height + 1 - oldBorder.getThickness(),
                destination.x + (origin.x - destination.x) + (originBox.width / 2),
                destination.y + (targetBox.height / 3));
        }
    }

    ConstraintLayout() {        
    }
}
