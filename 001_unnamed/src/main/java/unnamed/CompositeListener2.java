package unnamed;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ValueSource;

/**
 * Marker type joining a connection handler and a value source.
 */
public interface CompositeListener2 extends ConnectionHandler, ValueSource {
}
