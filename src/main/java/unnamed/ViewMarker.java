package unnamed;

import wmt.common.framework.View;

// Marker  interface
public interface ViewMarker
   extends View
{
}
