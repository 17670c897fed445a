/*
 * Swing border that fills a rounded rectangle with the component's background and then with each
 * paint in its list. It outlines the rectangle with a half-pixel stroke in the set colour, or in
 * the component's foreground when none is set. Insets equal the thickness on all four sides.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.border.AbstractBorder;

public final class RoundedBorder extends AbstractBorder {
    private Color color;
    private int thickness;
    private Stroke stroke = new BasicStroke(0.5f);
    private List paints = new ArrayList();
    public RoundedBorder(int thickness) {
        this.thickness = thickness;
    }

    public RoundedBorder(int thickness, Color color) {
        this(thickness);
        this.color = color;
    }

    public final void setColor(Color color) {
        this.color = color;
    }

    public final Insets getBorderInsets(Component c) {
        return new Insets(thickness, thickness, thickness, thickness);
    }

    public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // Corner arcs scale with thickness: thickness 2 gives 10-pixel arcs.
        int arcWidth = thickness * 5;
        int arcHeight = thickness * 5;

        // Drawing uses a copy of the graphics, so the antialiasing hint, colour and stroke stay
        // off the caller's context; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // An opaque component first has its whole area filled with the parent's background, so the
        // corners outside the arc show the parent's colour; the component must then have a parent.
        if (c.isOpaque()) {
            g2.setColor(c.getParent().getBackground());
            g2.fillRect(x, y, w, h);
        }

        g2.setPaint(c.getBackground());
        g2.fillRoundRect(x, y, w, h, arcWidth, arcHeight);

        for (Iterator it = paints.iterator(); it.hasNext();) {
            Paint paint = (Paint) it.next();
            g2.setPaint(paint);
            g2.fillRoundRect(x, y, w, h, arcWidth, arcHeight);
        }

        if (color == null) {
            g2.setColor(c.getForeground());
        } else {
            g2.setColor(this.color);
        }

        g2.setStroke(stroke);
        // The outline is one pixel narrower and shorter, so its right and bottom edges fall inside
        // the painted area.
        g2.drawRoundRect(x, y, w - 1, h - 1, arcWidth, arcHeight);
        g2.dispose();
    }
}
