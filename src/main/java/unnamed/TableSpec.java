/*
 * An empty interface extending FrameworkInterface, declaring no methods of its own.
 */
package unnamed;

public interface TableSpec extends wmt.common.framework.FrameworkInterface {
}
