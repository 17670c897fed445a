/*
 * Drawing callbacks for one layer of a paint layer panel; each call gets its own graphics copy and
 * the panel size.
 */
package wmt.common.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface Painter
{

  public abstract void paintBackground(Graphics2D graphics2d, Dimension dimension);

  public abstract void paintContent(Graphics2D graphics2d, Dimension dimension);

  public abstract void paintOverlay(Graphics2D graphics2d, Dimension dimension);
}
