/*
 * Declares protection settings as both a connection handler and an activity reporter.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;

public interface ProtectionSettings extends ConnectionHandler, ActivityReporter {

}
