/*
 * Declares a single source of VlanPort arrays through getItems.
 */
package unnamed;

public interface ItemProvider {
    VlanPort[] getItems();
}
