/*
 * Combines Screen and ListenerOwner into one type, adding no methods of its own.
 */
package unnamed;

import wmt.common.framework.ListenerOwner;
import wmt.common.framework.Screen;

public interface ScreenWithListeners
   extends Screen, ListenerOwner
{
}
