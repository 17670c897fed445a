/*
 * Paints a small filled triangle inside a fixed 6-by-6 icon, pointing down or up as chosen at
 * construction.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

final class TriangleIcon implements Icon
{
    private Polygon m_arrow;

    public TriangleIcon(final boolean down)
    {
        super();

        if (down)
        {
            // Down: a flat top edge from (0,0) to (5,0), with its tip at (3,5).
            m_arrow = new Polygon(new int[]
            {
                0, 5, 3
            },
                                  new int[]
                                  {
                                      0, 0, 5
                                  },
                                  3);
        }
        else
        {
            // Up: the mirrored shape, a base from (0,5) to (5,5) and its tip at (3,0). All points
            // stay within the 6-pixel bounds.
            m_arrow = new Polygon(new int[]
            {
                0, 5, 3
            },
                                  new int[]
                                  {
                                      5, 5, 0
                                  },
                                  3);
        }
    }

    public final int getIconHeight()
    {
        return 6;
    }

    public final int getIconWidth()
    {
        return 6;
    }

    public final void paintIcon(final Component c, final Graphics g, final int x, final int y)
    {
        // Translating lets the polygon keep its 0-based points; the reverse translate restores the
        // caller's origin.
        g.translate(x, y);
        g.drawPolygon(m_arrow);
        g.fillPolygon(m_arrow);
        g.translate(-x, -y);
    }
}
