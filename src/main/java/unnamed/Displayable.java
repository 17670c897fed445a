/*
 * Marker interface that adds no members to ConnectionHandler.
 */
package unnamed;

import wmt.common.framework.ConnectionHandler;

public interface Displayable extends ConnectionHandler {
}
