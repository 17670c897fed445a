/*
 * Paints a 14 by 10 icon as a filled rounded rectangle in the source field's current color, with a
 * brighter inner outline and a gray outer outline drawn last.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * A small rounded icon filled with the color of an <code>IconLabelField</code>.
 */

final class RoundedIcon implements Icon
{
    private IconLabelField colorSource;

    RoundedIcon(IconLabelField colorSource)
    {
        this.colorSource = colorSource;
    }

    public final void paintIcon(Component c, Graphics g, int x, int y)
    {
        Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The color is read from the field on each paint, so a changed color shows on the next
        // repaint.
        g2.setColor(colorSource.color);
        // The fill and brighter outline are inset by one pixel, leaving the outermost ring for the
        // gray outline.
        g2.fillRoundRect(x + 1, y + 1, getIconWidth() - 1, getIconHeight() - 1, 4, 4);
        g2.setColor(colorSource.color.brighter());
        g2.drawRoundRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2, 4, 4);
        g2.setColor(Color.GRAY);
        g2.drawRoundRect(x, y, getIconWidth() - 1, getIconHeight() - 1, 4, 4);	
		// Antialiasing is restored to default so later painting with this Graphics is not left
		// antialiased.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	
	}

    public final int getIconWidth()
    {
        return 14;
    }

    public final int getIconHeight()
    {
        return 10;
    }
}
