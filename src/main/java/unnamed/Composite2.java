/*
 * Joins ConnectionHandler and ListenerRegistry into one type and adds no members of its own.
 */
package unnamed;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ListenerRegistry;

public interface Composite2 extends ConnectionHandler, ListenerRegistry
{
}
