/*
 * Declares a node type with no members beyond the framework's renderer interface.
 */
package unnamed;

public interface Node extends wmt.common.framework.HasRenderer {
}
