/*
 * Combines the connection-handler and activity-reporter interfaces into one type.
 */
package unnamed;

public interface SensorListener extends wmt.common.framework.ConnectionHandler, wmt.common.framework.ActivityReporter {
}
