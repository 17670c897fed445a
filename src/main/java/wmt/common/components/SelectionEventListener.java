/*
 * Hears selection changes, such as MonitorTree's report of each switched node.
 */
package wmt.common.components;

import java.util.EventListener;

/**
 * Listener type that is called after a selection has changed.
 */
public interface SelectionEventListener extends EventListener
{

    void selectionChanged(SelectionEvent e);
}
