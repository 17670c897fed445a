/*
 * Adds nothing to SortableItem; it only marks a type as a DisplayItem.
 */
package wmt.common.components;

public interface DisplayItem extends SortableItem {}
