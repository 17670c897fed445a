/*
 * A contract for content that can be shown, sized and painted onto Graphics.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Paintable {
    void setShown(boolean shown);

    Dimension getSize();

    void paintContent(Graphics graphics);
}
