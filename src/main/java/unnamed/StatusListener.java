/*
 * Declares no members of its own; it only extends ConnectionHandler.
 */
package unnamed;

import wmt.common.framework.ConnectionHandler;

public interface StatusListener extends ConnectionHandler {

}
