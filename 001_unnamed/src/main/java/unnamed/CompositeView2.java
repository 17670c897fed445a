package unnamed;

/**
 * Marker that combines Lookup with protection observation and adds no members of its own.
 */
public interface CompositeView2 extends Lookup, wmt.common.framework.ProtectionObserver {
}
