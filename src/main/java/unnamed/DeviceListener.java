/*
 * Interface joining the connection-handler and activity-reporter roles, adding no members.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;

public interface DeviceListener extends ConnectionHandler, ActivityReporter {
}
