/*
 * Handles a mouse event on a marker, given a reference map.
 */
package unnamed;

import java.awt.event.MouseEvent;

public interface MouseActionHandler {

    void handle(wmt.common.framework.FrameworkMarker marker, MouseEvent event, ReferenceMap references);
}
