/*
 * Declares a listener notified of a ConfigChangeEvent through onChange.
 */
package unnamed;

import java.util.EventListener;

public interface ValueListener4 extends EventListener {
	void onChange(ConfigChangeEvent arg0);
}
