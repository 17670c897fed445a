/*
 * An empty marker interface extending the framework's FrameworkInterface.
 */
package unnamed;

public interface FrameworkMarker2 extends wmt.common.framework.FrameworkInterface {
}
