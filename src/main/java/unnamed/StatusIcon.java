/*
 * Icon 124 pixels wide showing a set of physical slot locations from one unit. On a black panel it
 * draws a grid of primary segments, a tertiary bar and a column of secondary segments, each white
 * when its slot is in the set and gray otherwise. Diamond markers and a short text label follow.
 * The constructor copies the set and derives from it the slot state, the unit's layout, the label
 * and the height. paintIcon stores the origin in x and y so that all helpers draw relative to it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;

final class StatusIcon implements Icon
{
  private static final Color colorBlack   = Color.BLACK;
  private static final Color colorWhite   = Color.WHITE;
  private static final Color colorGray    = new Color(102, 102, 102);
  private static final Color colorClear   = new Color(0, 0, 0, 0);
  private static final Font labelFont = new Font("Dialog", Font.PLAIN, 10);

  final String label;

  /**
   * Icon height is 1 + 5 * max(multiplier, 2): a multiplier of 3 gives 16 pixels, while 1 or 2
   * give 11.
   */
  private final int height;
    private final Set items;

    private final ModeParameters layout;

    private final ChannelTracker state;

    /**
     * Origin of the current paint; fillRect and drawTriangle add it, so paintIcon must set it
     * before calling them.
     */
    private int x;
    private int y;

    StatusIcon(Set items)
    {
        // The set is copied, so later changes to the caller's set do not change the icon.
        this.items = new HashSet(items);
        state      = buildState();

        // All locations must belong to one unit, so the unit of any single element decides the
        // layout.
        assert this.items.size() > 0;
        TerminalType unit      = ((PhysicalLocation) this.items.iterator().next()).getUnit();
        assert allShareKey(this.items, unit);

        this.layout = new ModeParameters(this, unit);

        label      = buildLabel();
        height     = 1 + 5*Math.max(layout.getMultiplier(), 2);
    }

    /**
     * Sorts the locations and joins their distinct short labels with commas in sorted order, for
     * example "A,B". A location on a special unit makes the label empty, and at most two distinct
     * labels are expected.
     */
    private String buildLabel()
    {
        List sorted = new ArrayList(items);
        Collections.sort(sorted);

        List names = new ArrayList();

        for (int i=0; i<sorted.size(); i++)
        {
            PhysicalLocation loc = (PhysicalLocation) sorted.get(i);
            String name = loc.getShortLabel();

            if (loc.getUnit().isSpecial())
            {
                return "";
            }

            if (! names.contains(name))
            {
                names.add(name);
            }
        }

        assert names.size() <= 2;

        StringBuffer sb = new StringBuffer();

        for (int i=0; i<names.size(); i++)
        {
            String name = (String) names.get(i);

            if (i>0)
            {
                sb.append(",");
            }

            sb.append(name);
        }

        return sb.toString();
    }

    /**
     * Sorts each location by slot kind, under its index: option slots go to primary, option ODU
     * slots to primary plus one to the count, fan slots to secondary and NCC slots to tertiary.
     * The count sets how many diamond markers are drawn and must not exceed 2.
     */
    private ChannelTracker buildState()
    {
        ChannelTracker $result = new ChannelTracker(this);

        for (Iterator i=items.iterator(); i.hasNext();)
        {
            PhysicalLocation loc = (PhysicalLocation) i.next();

            if (loc.getKind() == SlotType.OPTION_SLOT)
            {
                $result.addPrimary(loc.getIndex());
            }
            else if (loc.getKind() == SlotType.OPTION_SLOT_ODU)
            {
                $result.addPrimary(loc.getIndex());
                $result.increment();
            }
            else if (loc.getKind() == SlotType.FAN_SLOT)
            {
                $result.addSecondary(loc.getIndex());
            }
            else if (loc.getKind() == SlotType.NCC_SLOT)
            {
                $result.addTertiary(loc.getIndex());
            }
            else
            {
                assert false;
            }
        }

        assert $result.getCount() <= 2;

        return $result;
    }

    public final void paintIcon(Component c, Graphics g, int x, int y)
    {
        this.x = x;
        this.y = y;

        setAntialiasing(g, false);

        // whole icon area, drawn transparent.
        fillRect(g, colorClear, 0, 0, 124, height);

        // the black part of the icon
        fillRect(g, colorBlack, 24, 0, 70, height);

        // Primaries fill three columns per row: slot n goes to row (n-1)/3 and column (n+2)%3, so
        // slot 4 lands in row 1, column 0, at (25, 6). The last slot always takes column 2, so
        // with a maximum of 5, slot 5 moves from column 1 to (65, 6).
        for (int i=1; i<=layout.getMaxCount(); i++)
        {
            boolean enabled = state.hasPrimary(i);

            int slotNumber = i;

            assert 1 <= slotNumber && slotNumber <= layout.getMaxCount() : slotNumber + " " + layout.getMode();

            int index = (slotNumber-1)/3;
            int col   = (slotNumber+2)%3;

            if (slotNumber == layout.getMaxCount())
            {
                col = 2;
            }

            Point p = new Point(25+20*col, 1+5*index);

            fillSegment(g, enabled, p.x, p.y, 19, 4);
        }

        // The tertiary bar starts at x 25 in row multiplier-1 and is 39 wide, spanning two primary
        // columns; every index is drawn at that same spot.
        for (int i=1; i<=layout.getIncrement(); i++)
        {
            boolean enabled = state.hasTertiary(i);

            int index = 1+(layout.getMultiplier()-1)*5;

            Point p = new Point(25, index);

            fillSegment(g, enabled, p.x, p.y, 39, 4);
        }

        // Secondary segments stack down one column at x 85, 10 pixels apart, each 8 by 9.
        for (int i=1; i<=layout.getMinCount(); i++)
        {
            boolean enabled = state.hasSecondary(i);

            Point p = new Point(85, 1+10*(i-1));

            fillSegment(g, enabled, p.x, p.y, 8, 9);
        }

        // A short horizontal line at y 5 leads from the panel's right edge to the first marker.
        if (state.getCount() > 0)
        {
            fillRect(g, colorBlack, 94, 5, 10, 1);
        }

        // Each marker is a diamond centred at x 104 + 11*(i-1), so 104 and 115 for two markers. It
        // is drawn black with radius 5, then white with radius 4, leaving a one-pixel black
        // outline.
        for (int i=1; i<=state.getCount(); i++)
        {
            int centerX = 104 + 11*(i-1);

            drawTriangle(centerX, 5, 5, g, colorBlack);
            drawTriangle(centerX, 5, 4, g, colorWhite);
        }

        // Antialiasing stays off for the pixel-aligned blocks and is turned on only for the label
        // text.
        setAntialiasing(g, true);

        g.setColor(colorBlack);
        g.setFont(labelFont);

        Graphics2D g2 = (Graphics2D) g;

        FontMetrics  m2 = g2.getFontMetrics(labelFont);

        int h = m2.getHeight();

        int x1 = x + 4;
        // Places the baseline at mid-height plus half the font height, roughly centring the label
        // vertically in the transparent margin left of the black panel.
        int y1 = y + (getIconHeight()/2) + (h/2);

        g2.drawString(label, x1, y1);
    }

    public final int getIconWidth()
    {
        return 124;
    }

    public final int getIconHeight()
    {
        return height;
    }

    private static void setAntialiasing(Graphics g, boolean on)
    {
        Graphics2D g2 = (Graphics2D)g;

        Object value = on
            ? RenderingHints.VALUE_ANTIALIAS_ON
            : RenderingHints.VALUE_ANTIALIAS_OFF;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, value);
    }


  private void fillSegment(
    Graphics g,
    boolean enabled,
    int x,
    int y,
    int width,
    int height
  )
  {
    fillRect(g, enabled ? colorWhite : colorGray, x, y, width, height);
  }

  private void fillRect(
    Graphics g,
    Color    c,
    int      x,
    int      y,
    int      width,
    int      height)
  {
    g.setColor(c);
    g.fillRect(x+this.x, y+this.y, width, height);
  }

  /**
   * Draws a diamond of radius offset around x, with its vertical centre at 5 from the origin. The
   * polygon is filled twice, the second time one pixel higher, which makes the diamond one pixel
   * taller.
   */
  private void drawTriangle(int x, int y, int offset, Graphics g, Color c)
  {
    g.setColor(c);

    int[] xPoints = new int[] {
      x-offset,
      x,
      x+offset,
      x,
      x-offset,
    };

    int[] yPoints = new int[] {
      5,
      5-offset,
      5,
      5+offset,
      5,
    };

    Polygon polygon = new Polygon(xPoints, yPoints, 5);

    polygon.translate(this.x, this.y);

    g.fillPolygon(polygon);

    polygon.translate(0, -1);

    g.fillPolygon(polygon);
  }

    /**
     * True when every location's unit is the same object as key, compared by identity.
     */
    private static boolean allShareKey(Set all, TerminalType key)
    {
        boolean $result = true;

        for (Iterator i=all.iterator(); i.hasNext();)
        {
            PhysicalLocation loc  = (PhysicalLocation) i.next();

            if (loc.getUnit() != key)
            {
                $result = false;

                break;
            }
        }

        return $result;
    }

}
