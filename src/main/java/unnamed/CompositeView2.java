package unnamed;

/**
 * Marker that combines NumericParameters with protection observation and adds no members of its own.
 */
public interface CompositeView2 extends NumericParameters, wmt.common.framework.ProtectionObserver {
}
