/*
 * Callbacks for a pointer gesture: tap, release, cancel, and move with the new location.
 */
package unnamed;

import java.awt.Point;

public interface PointerListener
{
    void onTap();
    
    void onRelease();
    
    void onCancel();
    
    void onMove(Point location);
}
