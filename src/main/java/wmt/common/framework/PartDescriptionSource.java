/*
 * Marker interface adding no members beyond those of CompoundListener.
 */
package wmt.common.framework;

public interface PartDescriptionSource extends CompoundListener
{
}
