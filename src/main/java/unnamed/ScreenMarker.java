package unnamed;

import wmt.common.framework.Screen;

// Marker interface
public interface ScreenMarker
   extends Screen
{
}
