/*
 * Draws the registered painters in three layers on each paint: background drawn fresh, content
 * rendered once into an off-screen image and then reused, and overlay on top. The content image is
 * dropped by invalidate or clearBuffers and rebuilt on the next paint. scrollBy shifts the cached
 * content sideways and asks the painters to redraw only the newly exposed strip. It swaps between
 * two buffers, so a scroll needs no new image once both exist.
 */
package wmt.common.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import unnamed.ComponentUtils;

public final class PaintLayerPanel extends JPanel
{

  public PaintLayerPanel()
  {
    super(false);
    painters = new ArrayList();
    setOpaque(false);
    setMinimumSize(new Dimension(180, 0));
    setPreferredSize(new Dimension(180, 0));
  }

  public final void addPainter(Painter painter)
  {
    painters.add(painter);
  }

  public final void paint(Graphics graphics)
  {
    super.paint(graphics);
    // A disabled panel shows only what JPanel itself paints and no painter layers.
    if (!isEnabled())
      return;
    Iterator iterator = painters.iterator();
    Graphics2D graphics2d;
    Painter painter;
    do
    {
      if (!iterator.hasNext())
        break;
      painter = (Painter)iterator.next();
      // Each painter gets its own copy of the graphics context, so clips or transforms it sets do
      // not reach the next painter; an exception is printed and the other painters still run.
      graphics2d = (Graphics2D)graphics.create();
      try
      {
        painter.paintBackground(graphics2d, getSize());
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      finally
      {
        graphics2d.dispose();
      }
    } while (true);
    if (cachedImage == null)
    {
      // Type 2 is BufferedImage.TYPE_INT_ARGB, so pixels no painter touches stay transparent over
      // the background layer; the size is fixed to the panel size at this moment.
      cachedImage = new BufferedImage(getWidth(), getHeight(), 2);
      Graphics g = cachedImage.getGraphics();
      g.setClip(0, 0, cachedImage.getWidth(), cachedImage.getHeight());
      paintContent(g);
      g.dispose();
    }
    graphics.drawImage(cachedImage, 0, 0, null);
    paintOverlay(graphics);
  }

  private void paintContent(Graphics g)
  {
    for (Iterator iterator = painters.iterator(); iterator.hasNext();)
    {
      Painter painter = (Painter)iterator.next();
      Graphics2D graphics2d = (Graphics2D)g.create();
      try
      {
        painter.paintContent(graphics2d, getSize());
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      finally
      {
        graphics2d.dispose();
      }
    }

  }

  private void paintOverlay(Graphics graphics)
  {
    for (Iterator iterator = painters.iterator(); iterator.hasNext();)
    {
      Painter painter = (Painter)iterator.next();
      Graphics2D graphics2d = (Graphics2D)graphics.create();
      try
      {
        painter.paintOverlay(graphics2d, getSize());
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      finally
      {
        graphics2d.dispose();
      }
    }

  }

  /**
   * Moves the cached content by direction pixels and redraws only the exposed strip. For direction
   * 10 and lastMark 10 the old image lands 10 pixels right and the clip covers x 0 to 10. For a
   * 200-wide panel with lastMark -10 the clip starts at x 190 and is 10 wide. Without a cached
   * image it just repaints.
   */
  public final void scrollBy(int direction, int lastMark)
  {
label0:
    {
      if (cachedImage == null)
      {
        repaint();
        break label0;
      }
      if (backBuffer == null)
        backBuffer = new BufferedImage(getWidth(), getHeight(), 2);
      Graphics2D graphics2d = (Graphics2D)backBuffer.getGraphics();
      // The reused back buffer still holds an older frame, so it is cleared before the shifted
      // image is drawn onto it.
      ComponentUtils.clearArea(graphics2d, new Dimension(backBuffer.getWidth(), backBuffer.getHeight()));
      graphics2d.drawImage(cachedImage, direction, 0, null);
      if (direction > 0)
        graphics2d.setClip(new Rectangle(0, 0, lastMark, getHeight()));
      else
        graphics2d.setClip(new Rectangle(getWidth() + lastMark, 0, -lastMark, getHeight()));
      paintContent(graphics2d);
      graphics2d.dispose();
      // Swapping keeps both images alive, so the next scroll reuses the old one as its back
      // buffer.
      BufferedImage previous = cachedImage;
      cachedImage = backBuffer;
      backBuffer = previous;
      repaint();
    }
  }

  /**
   * Both buffers are dropped because their size was taken from the panel when they were made.
   */
  public final void invalidate()
  {
    clearBuffers();
    super.invalidate();
  }

  public final void clearBuffers()
  {
    backBuffer = null;
    cachedImage = null;
  }

  private List painters;
  private BufferedImage cachedImage;
  private BufferedImage backBuffer;
}
