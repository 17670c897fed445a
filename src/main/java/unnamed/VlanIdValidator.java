/*
 * Adapts VlanIdField's VLAN ID list check to the Describable interface; it holds no fields, so any
 * number of callers can share one instance.
 */
package unnamed;

/**
 * VlanIdValidator.java
 *                                            
 */
final class VlanIdValidator implements Describable {

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final boolean accepts(String characters) {
        // The check is delegated to VlanIdField's accessor.
        return VlanIdField.isValidVlanIdList(characters);
    }

    public final String describe() {
        // Always returns null.
        return null;
    }
}
