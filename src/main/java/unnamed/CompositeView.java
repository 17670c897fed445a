/*
 * Joins the property-store and protection-observer contracts in one type, adding no members.
 */
package unnamed;

public interface CompositeView extends PropertyStore, wmt.common.framework.ProtectionObserver {
}
