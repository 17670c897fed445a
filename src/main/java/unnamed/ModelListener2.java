/*
 * Marker listener type with no methods, extending EventListener for listener lists.
 */
package unnamed;

import java.util.EventListener;

public interface ModelListener2 extends EventListener {
    
}
