/*
 * Joins ConnectionHandler and ActivityReporter into one type and adds no members.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;

public interface SensorBinding
    extends ConnectionHandler, ActivityReporter
{
}
