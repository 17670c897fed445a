/*
 * Marker type that extends ModelListener and adds no methods.
 */
package unnamed;

public interface ProtectionListener extends wmt.common.framework.ModelListener
{
}
