/*
 * Joins ConnectionHandler and ActivityReporter into one type, adding no members.
 */
package unnamed;

import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ActivityReporter;

public interface CompositeListener2 extends ConnectionHandler, ActivityReporter {
}
