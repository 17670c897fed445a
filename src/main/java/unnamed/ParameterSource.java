/*
 * Marker interface: an ActivityReporter with no members of its own.
 */
package unnamed;

public interface ParameterSource extends wmt.common.framework.ActivityReporter
{
}
