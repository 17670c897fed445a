/*
 * Marker listener type with no methods, tagged through the standard EventListener interface.
 */
package unnamed;

import java.util.EventListener;

public interface ChangeListener3 extends EventListener {
}
