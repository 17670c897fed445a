/*
 * Collects call-outs for child components, shifting each into coordinates relative to a base
 * component whose screen position is fixed at construction. On paint the call-outs are sorted and
 * handed to two ItemStack instances, which then lay out and draw them in turn. If one text line
 * per item fits the area height, all items go to one stack, strictRows when every call-out fits
 * and relaxedRows otherwise; if not, they are split between the two stacks.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class ComponentPainter
{
  private ItemStack relaxedRows = new ItemStack(true);
  private ItemStack strictRows = new ItemStack(false);
  private final Point origin;
  private List items = new ArrayList();
  
  /**
   * The base component must be showing on screen, since its screen location is read here and every
   * later offset is measured from it.
   */
  public ComponentPainter(JComponent paramJComponent)
  {
    origin = paramJComponent.getLocationOnScreen();
  }
  
  public final void addItem(JComponent paramJComponent, CallOut paramCallOut)
  {
    Point localPoint = paramJComponent.getLocationOnScreen();
    // Worked: a child at screen (130, 240) under a base at (100, 200) shifts its call-out by (30,
    // 40).
    paramCallOut.shift(localPoint.x - origin.x, localPoint.y - origin.y);
    items.add(paramCallOut);
  }
  
  public final void paint(Graphics2D paramGraphics2D, Dimension paramDimension)
  {
    paramGraphics2D.setFont(UiTheme.getDialogPlain11());
    // Sorting needs the call-outs to be mutually comparable, and the sorted order fixes both the
    // stacking and the alternation below.
    Collections.sort(items);
    // One font line per item, e.g. 6 items at a 14-pixel line height need 84 pixels, compared with
    // the area height.
    int i = items.size() * paramGraphics2D.getFontMetrics().getHeight();
    Object localObject;
    if (i <= paramDimension.height)
    {
      // all items fit when every call-out fits within the area
      boolean bool = true;
      for (localObject = items.iterator(); ((Iterator)localObject).hasNext();)
      {
        CallOut localCallOut = (CallOut)((Iterator)localObject).next();
        if (!localCallOut.fitsWithin(paramGraphics2D, paramDimension)) {
          bool = false;
          break;
        }
      }
      if (bool) {
        strictRows.addAll(items);
      } else {
        relaxedRows.addAll(items);
      }
    }
    else
    {
      // Too many lines for the area: items alternate by sorted index, even ones (0, 2, 4) to
      // relaxedRows and odd ones to strictRows, splitting them about evenly.
      for (int j = 0; j < items.size(); j++)
      {
        localObject = (CallOut)items.get(j);
        if ((j & 0x1) == 0) {
          relaxedRows.addItem((CallOut)localObject);
        } else {
          strictRows.addItem((CallOut)localObject);
        }
      }
    }
    relaxedRows.layoutAndDraw(paramGraphics2D, paramDimension);
    strictRows.layoutAndDraw(paramGraphics2D, paramDimension);
  }
  
}
