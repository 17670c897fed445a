package unnamed;

/**
 * Marker type extending ModelListener with no methods of its own.
 */
public interface RingListener extends wmt.common.framework.ModelListener
{
}
