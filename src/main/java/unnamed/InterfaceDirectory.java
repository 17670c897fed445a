/*
 * Lookup contract: one item for a given interface type, or all items as an array.
 */
package unnamed;

/**
 * The interfaces a terminal knows, looked up by type or listed all together.
 */
public interface InterfaceDirectory {
  SortableItem findByType(InterfaceType globalType);

  SortableItem[] getItems2();
}
