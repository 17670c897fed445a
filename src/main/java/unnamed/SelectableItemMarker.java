/*
 * Adds no members to ItemList; implementers need only that interface's methods.
 */
package unnamed;

public interface SelectableItemMarker extends ItemList {
}
