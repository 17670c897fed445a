/*
 * Event listener that receives each state change as an Attributes2 value.
 */
package wmt.common.framework;

import java.util.EventListener;

public interface StateListener extends EventListener {
    void onChange(Attributes2 attributes2);
}
