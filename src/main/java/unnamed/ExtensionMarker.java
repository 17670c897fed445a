/*
 * Marker interface that adds no members to the framework's TimedControl.
 */
package unnamed;

public abstract interface ExtensionMarker extends wmt.common.framework.TimedControl
{
}
