/*
 * Callback contract for a view: event delivery with attributes, activation toggling, refreshing
 * and closing.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public interface ViewCallbacks
{
    public void handleEvent(ListenerRegistry eventCode, Attributes2 content);


    public void setActive(boolean active);

    public void refresh();

    public void close();
}
