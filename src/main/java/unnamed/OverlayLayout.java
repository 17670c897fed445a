/*
 * Lays every child of a container over the same area, each sized to the container's full bounds
 * from the origin. Minimum and preferred sizes come only from the child with the highest index,
 * and an empty container reports zero by zero. Adding and removing children needs no bookkeeping,
 * so those methods do nothing.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

public final class OverlayLayout
    implements LayoutManager
{
    public final void removeLayoutComponent(Component component)
    {
    }

    public final void layoutContainer(Container container)
    {
        Rectangle rectangle = new Rectangle(new Point(0, 0), container.getSize());
        Component acomponent[];
        // The loop runs from the last child to the first, but every child gets the same rectangle,
        // so the order does not change the result.
        for(int i = (acomponent = container.getComponents()).length - 1; i >= 0; i--)
        {
            Component component1;
            (component1 = acomponent[i]).setBounds(rectangle);
        }

    }

    public final void addLayoutComponent(String s, Component component)
    {
    }

    public final Dimension minimumLayoutSize(Container container)
    {
        int i;
        // With three children, only the component at index 2 decides the minimum size; the other
        // children are ignored.
        if((i = container.getComponentCount()) == 0)
            return new Dimension(0, 0);
        else
            return container.getComponent(i - 1).getMinimumSize();
    }

    public final Dimension preferredLayoutSize(Container container)
    {
        int i;
        if((i = container.getComponentCount()) == 0)
            return new Dimension(0, 0);
        else
            return container.getComponent(i - 1).getPreferredSize();
    }
}
